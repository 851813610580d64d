package com.vallator.dao;

import com.vallator.domain.dto.FrmAssess;
import com.vallator.domain.dto.FrmAssessDetail;
import com.vallator.domain.dto.FrmAssessElmt;
import com.vallator.domain.dto.FrmAssessElmtSel;
import com.vallator.domain.dto.FrmAttachment;
import com.vallator.domain.dto.FrmAttachmentFile;
import com.vallator.domain.dto.FrmDept;
import com.vallator.domain.dto.FrmDeptDiv;
import com.vallator.domain.dto.FrmVallaTorRefCode;
import com.vallator.domain.dto.FrmProjProp;
import com.vallator.domain.dto.FrmProjPropAssess;
import com.vallator.domain.dto.FrmProjPropAtt;
import com.vallator.domain.dto.FrmProjPropMap;
import com.vallator.domain.dto.FrmProjPropModel;
import com.vallator.domain.dto.FrmPublic;
import com.vallator.domain.dto.FrmUserDept;
import com.ibatis.common.util.PaginatedList;

import java.util.List;
import java.util.Map;

/**
 * Data-access contract for project properties, their buildings, attachments, departments, code
 * rules, switches and assessment sheets. Lists, maps and PaginatedList are raw types, so the
 * element type of each List is fixed by the implementation rather than by these signatures, and
 * callers must cast each element themselves; the annotation suppresses the compiler warnings this
 * raw use causes in this interface. Two delete methods are overloaded on a Map and on a single
 * record: deleteAssessElmtSel, whose Map form deletes all of an element's data, and
 * deleteAssessDetail. Java picks the overload from the argument's declared type, so a variable
 * declared as Map always reaches the key-map form even if it holds a record's keys. A bare null
 * literal matches both forms and does not compile without a cast.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public interface IProjPropDAO {

	/** 検索 - 主要建築物のモデルIDを取得する。 */
	public String getProjOutMainModelID();

	/**
	 * 検索 - プロジェクトプロパティ情報を取得する。
	 * 
	 * @param projId
	 *            プロジェクトID
	 * @param propId
	 *            プロパティID
	 * @return プロジェクトプロパティ情報
	 */
	public FrmProjProp getProjPropInfo(String projId, String propId);

	/**
	 * 検索 - 主要プロパティリストを取得する。
	 * 
	 * @param projId
	 *            プロジェクトID
	 * @return 主要プロパティ情報リスト
	 */
	public List getProjMainPropList(String projId);

	/**
	 * 検索 - プロジェクトプロパティリストを取得する。
	 * 
	 * @param projId
	 *            プロジェクトID
	 * @return プロジェクトプロパティ情報リスト
	 */
	public List getProjPropList(String projId);

	/** 検索 - 参照マスタ情報を取得する。 */
	public FrmVallaTorRefCode getRefCodeInfo(String refCode);

	/** 検索 - 参照マスタデータリストを取得する。 */
	public List getRefDataList(FrmVallaTorRefCode frmVallaTorRefCode);

	/**
	 * 検索 - プロジェクトプロパティマッピングのリスト件数を取得する。
	 * 
	 * @param keyMap
	 *            キー
	 * @return リスト件数
	 */
	public int getProjPropMapCount(Map keyMap);

	/**
	 * 検索 - プロジェクトプロパティマッピングのページングリストを取得する。
	 * 
	 * @param pageSize
	 *            ページサイズ
	 * @param keyMap
	 *            キー
	 * @return プロジェクトプロパティマッピングのページングリスト
	 */
	public PaginatedList getProjPropMapPageList(int pageSize, Map keyMap);

	/**
	 * 削除 - 該当プロジェクトプロパティマッピングのデータを削除する。
	 * 
	 * @param frmProjPropMap
	 *            プロジェクトプロパティマッピング
	 */
	public void deleteProjPropMap(FrmProjPropMap frmProjPropMap);

	/**
	 * 追加 - プロジェクトプロパティマッピングのデータを追加する。
	 * 
	 * @param frmProjPropMap
	 *            プロジェクトプロパティマッピング
	 */
	public void insertProjPropMap(FrmProjPropMap frmProjPropMap);

	/**
	 * 更新 - プロジェクトプロパティマッピングのデータを更新する。
	 * 
	 * @param frmProjPropMap
	 *            プロジェクトプロパティマッピング
	 */
	public void updateProjPropMap(FrmProjPropMap frmProjPropMap);

	/** 検索 - プロジェクトプロパティ建築物の該当リスト件数を取得する。 */
	public int getProjPropModelCount(Map keyMap);

	/** 検索 - プロジェクトプロパティ建築物の該当データリストを取得する。 */
	public List getProjPropModelList(Map keyMap);

	/** 検索 - プロジェクトの建築物リストを取得する。 */
	public List getProjModelList(Map keyMap);

	/** 検索 - プロジェクトの建築物リスト件数を取得する。 */
	public int getProjModelCount(Map keyMap);

	/**
	 * 検索 - 主要建築物を除いたプロジェクトプロパティの建築物リスト件数を取得する。
	 * 
	 * @param projPropModel
	 *            プロパティの建築物
	 * @return 建築物リスト件数
	 */
	public int getProjPropModelOtherCount(FrmProjPropModel projPropModel);

	/** 削除 - プロジェクトプロパティの指定された建築物を削除する。 */
	public void deleteProjPropModel(Map keyMap);

	/** 追加 - プロジェクトプロパティの建築物レコードを追加する。 */
	public void insertProjPropModel(FrmProjPropModel projPropModel);

	/**
	 * 更新 - プロジェクトプロパティの建築物レコードを更新する。
	 * 
	 * @param projPropModel
	 *            プロパティの建築物
	 */
	public void updateProjPropModel(FrmProjPropModel projPropModel);

	/** 検索 - プロジェクトプロパティ要素の該当データリストを取得する。 */
	public List getProjPropAssessList(Map map);

	/** 検索 - プロジェクトの全プロパティ要素リストを取得する。 */
	public List getProjAssessList(Map map);

	/** 削除 - プロジェクトプロパティの指定された要素を削除する。 */
	public void deleteProjPropAssess(Map map);

	/** 追加 - プロジェクトプロパティの要素レコードを追加する。 */
	public void insertProjPropAssess(FrmProjPropAssess frmProjPropAssess);

	/** 検索 - プロジェクトプロパティ資料の該当リスト件数を取得する。 */
	public int getProjPropAttCount(Map keyMap);

	/** 検索 - プロジェクトプロパティ資料の該当データリストを取得する。 */
	public List getProjPropAttList(Map keyMap);

	/** 検索 - プロジェクトの資料リストを取得する。 */
	public List getProjAttList(Map keyMap);

	/** 検索 - プロジェクトの資料リスト件数を取得する。 */
	public int getProjAttCount(Map keyMap);

	/**
	 * 検索 - プロジェクトプロパティの他の資料リスト件数を取得する。
	 * 
	 * @param projPropAtt
	 *            プロパティの資料
	 * @return 資料リスト件数
	 */
	public int getProjPropAttOtherCount(FrmProjPropAtt projPropAtt);

	/** 削除 - プロジェクトプロパティの指定された資料を削除する。 */
	public void deleteProjPropAtt(Map keyMap);

	/** 追加 - プロジェクトプロパティの資料レコードを追加する。 */
	public void insertProjPropAtt(FrmProjPropAtt projPropAtt);

	/**
	 * 更新 - プロジェクトプロパティの資料レコードを更新する。
	 * 
	 * @param projPropAtt
	 *            プロパティ資料
	 */
	public void updateProjPropAtt(FrmProjPropAtt projPropAtt);

	/** 検索 - 共有資料リストを取得する。 */
	public List getAttachmentList();

	/**
	 * 削除 - 資料詳細を除いた資料を削除する。
	 */
	public void deleteAttachment(FrmAttachment frmAttachment);

	/**
	 * 登録 - 資料詳細を除いた資料を登録する。
	 */
	public void insertAttachment(FrmAttachment frmAttachment);

	/**
	 * 更新 - 資料詳細を除いた資料を更新する。
	 */
	public void updateAttachment(FrmAttachment frmAttachment);

	/**
	 * 削除 - 資料添付を全て削除する
	 */
	public void deleteAttachmentFileAll(String attachmentId);

	/**
	 * 削除 - 添付データを全て削除する
	 */
	public void deleteAttachmentFileDataAll(String attachmentId);

	/** 検索 - 資料詳細を取得する。 */
	public FrmAttachmentFile getAttachmentFileInfo(Map frmAttachmentFile);

	/** 検索 - 資料詳細リストを取得する。 */
	public List getAttachmentFileChildList(Map frmAttachmentFile);

	/**
	 * 登録 - 資料詳細を登録する。
	 */
	public void insertAttachmentFile(FrmAttachmentFile frmAttachmentFile);

	/**
	 * 削除 - 資料詳細を削除する。
	 */
	public void deleteAttachmentFile(FrmAttachmentFile frmAttachmentFile);

	/**
	 * 更新 - 資料詳細を更新する。
	 */
	public void updateAttachmentFile(FrmAttachmentFile frmAttachmentFile);

	/**
	 * 削除 - 資料添付を削除する。
	 */
	public void deleteAttachmentFileData(FrmAttachmentFile frmAttachmentFile);

	/**
	 * 登録 - 資料添付を登録する。
	 */
	public void insertAttachmentFileData(FrmAttachmentFile frmAttachmentFile);

	/**
	 * 更新 - 資料添付を更新する。
	 */
	public void updateAttachmentFileData(FrmAttachmentFile frmAttachmentFile);

	/** 検索 - 資料の子ノード数を取得する。 */
	public int getAttachmentFileChildCount(FrmAttachmentFile frmAttachmentFile);

	/** 更新 - 資料詳細の名称を更新する。 */
	public void updateAttachmentFileName(FrmAttachmentFile frmAttachmentFile);

	/** 検索 - 部門リストを取得する。 */
	public List getDeptList(String deptID);

	/** 検索 - 指定された部門IDの部門情報を取得する。 */
	public FrmDept getDeptInfo(String deptId);

	/** 検索 - 指定された部門IDで部署リストを取得する。 */
	public List getDeptDivPageList(Map keyMap);

	/** 検索 - 申請者の部門リストを取得する。 */
	public List getDivList(FrmDeptDiv frmDeptDiv);

	/** 削除 - 指定された承主体を削除する。 */
	public void deleteDeptDiv(FrmDeptDiv frmDeptDiv);

	/** 追加 - 関係機関の承主体レコードを追加する。 */
	public void insertDeptDiv(FrmDeptDiv frmDeptDiv);

	/** 削除 - 承主体テーブルを全て削除する。 */
	public void deleteDeptDivAll(FrmDeptDiv frmDeptDiv);

	/**
	 * 検索 - 主承主体を除いたプロジェクトプロパティの承認機関リスト件数を取得する。
	 * 
	 * @param frmDeptDiv
	 *            承主体情報
	 * @return プロジェクトプロパティの承認機関リスト件数
	 */
	public int getDeptDivOtherCount(FrmDeptDiv frmDeptDiv);

	/** 検索 - 指定された申請者リストを取得する。 */
	public List getUserList(String deptID);

	/** 検索 - 指定された申請者の部門リストを取得する。 */
	public List getUserDeptList(String userId);

	/** 検索 - 指定された申請者の未登録部門リストを取得する。 */
	public List getUserDeptOtherList(String userId);

	/** 削除 - 指定された申請者の部門リストを全て削除する。 */
	public void deleteUserDeptAll(String userId);

	/** 追加 - 申請者の部門レコードを追加する。 */
	public void insertUserDept(FrmUserDept frmUserDept);

	/** 検索 - EFM管理者部門を取得する。 */
	public FrmDeptDiv getVallaTorFrmDeptDivBean(String divID);

	/** 検索 - プロジェクトコード規制リストを取得する。 */
	public List getCodeRuleList(String projId);

	/** 検索 - プロジェクトコード規制セットリストを取得する。 */
	public List getCodeRuleSetList(String codeType);

	/** 削除 - プロジェクトコード規制セットを削除する。 */
	public void deleteCodeRuleSet(String codeType);

	/** 追加 - プロジェクトコード規制セットを登録する。 */
	public void insertCodeRuleSet(FrmPublic frmPublic);

	/** 検索 - 親プロジェクトのスイッチリストを取得する。 */
	public List getRootProjSwitchList();

	/** 検索 - プロジェクトのスイッチリストを取得する。 */
	public List getProjSwitchList(String switchID);

	/** 更新 - スイッチを更新する。 */
	public void updateProjSwitch(FrmPublic frmPublic);

	/** 検索 - プロジェクトプロパティの評価シートを取得する。 */
	public FrmAssess getAssessInfo(Map map);

	/** 検索 - プロジェクトの評価シートリストを取得する。 */
	public List getAssessList(String assessType);

	/** 削除 - プロジェクトプロパティの評価シートデータを削除する。 */
	public void deleteAssess(Map map);

	/** 追加 - プロジェクトプロパティの評価シートデータを追加する。 */
	public void insertAssess(FrmAssess frmAssess);

	/** 更新 - プロジェクトプロパティの評価シートデータを更新する。 */
	public void updateAssess(FrmAssess frmAssess);

	/** 削除 - プロジェクトプロパティの評価要素実測値を削除する。 */
	public void deleteAssessDetail(Map map);

	/** 更新 - プロジェクトプロパティの評価シートを更新する。 */
	public void updateAssessFormula(FrmAssess frmAssess);

	/** 検索 - プロジェクトプロパティ要素の子要素リストを取得する。 */
	public List getAssessElmtChildList(Map map);

	/** 検索 - プロジェクトプロパティ要素の子レコード数を取得する。 */
	public int getAssessElmtChildCount(Map map);

	/** 削除 - プロジェクトプロパティの指定された要素を削除する。 */
	public void deleteAssessElmt(Map map);

	/** 追加 - プロジェクトプロパティの要素レコードを追加する。 */
	public void insertAssessElmt(FrmAssessElmt frmAssessElmt);

	/** 更新 - プロジェクトプロパティの要素を更新する。 */
	public void updateAssessElmt(FrmAssessElmt frmAssessElmt);

	/** 更新 - プロジェクトプロパティの要素の終了フラグを更新する。 */
	public void updateAssessElmtEndFlag(FrmAssessElmt frmAssessElmt);

	/** 検索 - プロジェクトプロパティの指定された要素のデータリストを取得する。 */
	public List getAssessElmtSelList(Map map);

	/** 削除 - プロジェクトプロパティの指定された要素のデータを全て削除する。 */
	public void deleteAssessElmtSel(Map map);

	/** 削除 - 指定された要素のデータを削除する。 */
	public void deleteAssessElmtSel(FrmAssessElmtSel frmAssessElmtSel);

	/** 追加 - プロジェクトプロパティの指定された要素にデータを追加する。 */
	public void insertAssessElmtSel(FrmAssessElmtSel frmAssessElmtSel);

	/** 更新 - プロジェクトプロパティの指定された要素のデータを更新する。 */
	public void updateAssessElmtSel(FrmAssessElmtSel frmAssessElmtSel);

	/** 検索 - プロジェクトプロパティの評価要素結果明細リストを取得する。 */
	public List getAssessDetailList(Map map);

	/** 検索 - プロジェクトの実測値付き要素リストを取得する。 */
	public List getAssessElmtList(Map map);

	/** 追加 - プロジェクトプロパティの評価要素実測値を追加する。 */
	public void insertAssessDetail(FrmAssessDetail frmAssessDetail);

	/** 削除 - プロジェクトプロパティの評価要素実測値を削除する。 */
	public void deleteAssessDetail(FrmAssessDetail frmAssessDetail);

}
