/*
 * Gives callers one method per database operation, each making one call on the
 * SqlMapClientTemplate inherited from SqlMapClientDaoSupport, so the SqlMapClient must be set on
 * the base class before any method runs. Every statement name comes from Util.A_B_C_D. Each
 * argument passes straight through as the statement parameter, whether it is a plain ID string, a
 * DTO or a Map of criteria. Reads return the template's result as it comes, except counts, which
 * are unboxed from Integer; writes drop the row counts or keys the template returns. No state is
 * kept between calls, so any order of related deletes and inserts is left to callers.
 */
package com.vallator.dao.ibatis;

import com.vallator.dao.IProjPropDAO;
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
import com.galrotro.common.Util;
import com.ibatis.common.util.PaginatedList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * Declares no fields of its own, so its only state is the SqlMapClient held by the
 * SqlMapClientDaoSupport base.
 */
public class ProjPropDAO extends SqlMapClientDaoSupport implements IProjPropDAO {
   /**
    * The result of Util.A_B_C_D serves as both statement name and parameter. A missing row yields
    * null rather than an exception, and the String cast throws ClassCastException if the statement
    * maps its column to another type.
    */
   public String getProjOutMainModelID() {
      return (String)this.getSqlMapClientTemplate().queryForObject(Util.A_B_C_D(""), Util.A_B_C_D(""));
   }

   /**
    * Both IDs go into one map under keys from Util.A_B_C_D. queryForObject gives null when no row
    * matches and throws when more than one does, so the pair must select at most one property.
    */
   public FrmProjProp getProjPropInfo(String projID, String propID) {
      // The capacity of 2 only sizes the table for the two entries; it does not cap the map.
      HashMap param = new HashMap(2);
      param.put(Util.A_B_C_D(""), projID);
      param.put(Util.A_B_C_D(""), propID);
      return (FrmProjProp)this.getSqlMapClientTemplate().queryForObject(Util.A_B_C_D(""), param);
   }

   /**
    * The bare projID string is the whole parameter object, so the mapped statement reads it as a
    * simple value, not by property name. No match gives an empty list, not null.
    */
   public List getProjMainPropList(String projID) {
      return this.getSqlMapClientTemplate().queryForList(Util.A_B_C_D(""), projID);
   }

   public List getProjPropList(String projID) {
      return this.getSqlMapClientTemplate().queryForList(Util.A_B_C_D(""), projID);
   }

   public FrmVallaTorRefCode getRefCodeInfo(String refCodeID) {
      return (FrmVallaTorRefCode)this.getSqlMapClientTemplate().queryForObject(Util.A_B_C_D(""), refCodeID);
   }

   public List getRefDataList(FrmVallaTorRefCode rc) {
      return this.getSqlMapClientTemplate().queryForList(Util.A_B_C_D(""), rc);
   }

   /**
    * Unboxes the Integer the statement returns. If the statement yields no row, queryForObject
    * returns null and intValue throws NullPointerException. The three-string overload below also
    * routes through here.
    */
   public int getProjPropMapCount(Map paras) {
      return ((Integer)this.getSqlMapClientTemplate().queryForObject(Util.A_B_C_D(""), paras)).intValue();
   }

   /**
    * Returns an iBATIS PaginatedList holding pageSize rows per page, which the caller moves
    * through with nextPage or gotoPage. Rows are fetched a page at a time rather than all at once.
    */
   public PaginatedList getProjPropMapPageList(int pageSize, Map paras) {
      return this.getSqlMapClientTemplate().queryForPaginatedList(Util.A_B_C_D(""), paras, pageSize);
   }

   /**
    * Packs the three IDs into a map and delegates to getProjPropMapCount(Map), so both overloads
    * share one statement and its null-row behaviour. A null ID is stored as a null map value and
    * reaches the statement as such.
    */
   public int getProjPropMapCount(String projID, String parentModelID, String modelID) {
      Map pm = new HashMap(3);
      pm.put(Util.A_B_C_D(""), projID);
      pm.put(Util.A_B_C_D(""), parentModelID);
      pm.put(Util.A_B_C_D(""), modelID);
      return this.getProjPropMapCount(pm);
   }

   /**
    * The whole mapping object is the parameter, so the statement picks whichever of its properties
    * it matches on. The int that delete returns is dropped, so callers cannot tell whether any row
    * went.
    */
   public void deleteProjPropMap(FrmProjPropMap propertyMapping) {
      this.getSqlMapClientTemplate().delete(Util.A_B_C_D(""), propertyMapping);
   }

   public void insertProjPropMap(FrmProjPropMap propertyMapping) {
      this.getSqlMapClientTemplate().insert(Util.A_B_C_D(""), propertyMapping);
   }

   public void updateProjPropMap(FrmProjPropMap propertyMapping) {
      this.getSqlMapClientTemplate().update(Util.A_B_C_D(""), propertyMapping);
   }

   public int getProjPropModelCount(Map param) {
      return ((Integer)this.getSqlMapClientTemplate().queryForObject(Util.A_B_C_D(""), param)).intValue();
   }

   public List getProjPropModelList(Map param) {
      return this.getSqlMapClientTemplate().queryForList(Util.A_B_C_D(""), param);
   }

   public int getProjModelCount(Map param) {
      return ((Integer)this.getSqlMapClientTemplate().queryForObject(Util.A_B_C_D(""), param)).intValue();
   }

   public List getProjModelList(Map param) {
      return this.getSqlMapClientTemplate().queryForList(Util.A_B_C_D(""), param);
   }

   /**
    * The full model DTO is the parameter, so every property the statement reads must be set on it.
    * The result is unboxed like the other counts.
    */
   public int getProjPropModelOtherCount(FrmProjPropModel pm) {
      return ((Integer)this.getSqlMapClientTemplate().queryForObject(Util.A_B_C_D(""), pm)).intValue();
   }

   /**
    * Unlike the insert and update beside it, this delete takes a criteria Map, so the caller
    * decides which keys narrow the rows removed.
    */
   public void deleteProjPropModel(Map param) {
      this.getSqlMapClientTemplate().delete(Util.A_B_C_D(""), param);
   }

   public void insertProjPropModel(FrmProjPropModel pm) {
      this.getSqlMapClientTemplate().insert(Util.A_B_C_D(""), pm);
   }

   public void updateProjPropModel(FrmProjPropModel pm) {
      this.getSqlMapClientTemplate().update(Util.A_B_C_D(""), pm);
   }

   public void deleteProjPropAssess(Map param) {
      this.getSqlMapClientTemplate().delete(Util.A_B_C_D(""), param);
   }

   public void insertProjPropAssess(FrmProjPropAssess fpa) {
      this.getSqlMapClientTemplate().insert(Util.A_B_C_D(""), fpa);
   }

   public List getProjPropAssessList(Map param) {
      return this.getSqlMapClientTemplate().queryForList(Util.A_B_C_D(""), param);
   }

   public List getProjAssessList(Map param) {
      return this.getSqlMapClientTemplate().queryForList(Util.A_B_C_D(""), param);
   }

   public int getProjPropAttCount(Map param) {
      return ((Integer)this.getSqlMapClientTemplate().queryForObject(Util.A_B_C_D(""), param)).intValue();
   }

   public List getProjPropAttList(Map param) {
      return this.getSqlMapClientTemplate().queryForList(Util.A_B_C_D(""), param);
   }

   public int getProjAttCount(Map param) {
      return ((Integer)this.getSqlMapClientTemplate().queryForObject(Util.A_B_C_D(""), param)).intValue();
   }

   public List getProjAttList(Map param) {
      return this.getSqlMapClientTemplate().queryForList(Util.A_B_C_D(""), param);
   }

   /**
    * Takes the attachment-link DTO itself rather than a Map. A statement that yields no row makes
    * intValue throw NullPointerException.
    */
   public int getProjPropAttOtherCount(FrmProjPropAtt pa) {
      return ((Integer)this.getSqlMapClientTemplate().queryForObject(Util.A_B_C_D(""), pa)).intValue();
   }

   public void deleteProjPropAtt(Map param) {
      this.getSqlMapClientTemplate().delete(Util.A_B_C_D(""), param);
   }

   public void insertProjPropAtt(FrmProjPropAtt pa) {
      this.getSqlMapClientTemplate().insert(Util.A_B_C_D(""), pa);
   }

   public void updateProjPropAtt(FrmProjPropAtt pa) {
      this.getSqlMapClientTemplate().update(Util.A_B_C_D(""), pa);
   }

   /**
    * Like getProjOutMainModelID, it passes the result of Util.A_B_C_D as the parameter, so the
    * list depends on no caller input.
    */
   public List getAttachmentList() {
      return this.getSqlMapClientTemplate().queryForList(Util.A_B_C_D(""), Util.A_B_C_D(""));
   }

   public void deleteAttachment(FrmAttachment a) {
      this.getSqlMapClientTemplate().delete(Util.A_B_C_D(""), a);
   }

   public void insertAttachment(FrmAttachment a) {
      this.getSqlMapClientTemplate().insert(Util.A_B_C_D(""), a);
   }

   public void updateAttachment(FrmAttachment a) {
      this.getSqlMapClientTemplate().update(Util.A_B_C_D(""), a);
   }

   public void insertAttachmentFile(FrmAttachmentFile af) {
      this.getSqlMapClientTemplate().insert(Util.A_B_C_D(""), af);
   }

   public void deleteAttachmentFile(FrmAttachmentFile af) {
      this.getSqlMapClientTemplate().delete(Util.A_B_C_D(""), af);
   }

   public void updateAttachmentFile(FrmAttachmentFile af) {
      this.getSqlMapClientTemplate().update(Util.A_B_C_D(""), af);
   }

   /**
    * Runs its own update statement, separate from updateAttachmentFile, though both take a
    * FrmAttachmentFile. Which columns change is set by that statement alone.
    */
   public void updateAttachmentFileName(FrmAttachmentFile af) {
      this.getSqlMapClientTemplate().update(Util.A_B_C_D(""), af);
   }

   public void deleteAttachmentFileData(FrmAttachmentFile af) {
      this.getSqlMapClientTemplate().delete(Util.A_B_C_D(""), af);
   }

   public void insertAttachmentFileData(FrmAttachmentFile af) {
      this.getSqlMapClientTemplate().insert(Util.A_B_C_D(""), af);
   }

   public void updateAttachmentFileData(FrmAttachmentFile af) {
      this.getSqlMapClientTemplate().update(Util.A_B_C_D(""), af);
   }

   /**
    * Unboxed like the other counts, so a statement that returns no row throws NullPointerException
    * here.
    */
   public int getAttachmentFileChildCount(FrmAttachmentFile af) {
      return ((Integer)this.getSqlMapClientTemplate().queryForObject(Util.A_B_C_D(""), af)).intValue();
   }

   /**
    * Takes only the attachment ID string, and every row the statement matches on it is removed in
    * one call. deleteAttachmentFileDataAll below works the same way on its own statement, as a
    * separate call.
    */
   public void deleteAttachmentFileAll(String attachmentID) {
      this.getSqlMapClientTemplate().delete(Util.A_B_C_D(""), attachmentID);
   }

   public void deleteAttachmentFileDataAll(String attachmentID) {
      this.getSqlMapClientTemplate().delete(Util.A_B_C_D(""), attachmentID);
   }

   /**
    * Returns null when no row matches the map and throws when more than one does.
    */
   public FrmAttachmentFile getAttachmentFileInfo(Map param) {
      return (FrmAttachmentFile)this.getSqlMapClientTemplate().queryForObject(Util.A_B_C_D(""), param);
   }

   public List getAttachmentFileChildList(Map param) {
      return this.getSqlMapClientTemplate().queryForList(Util.A_B_C_D(""), param);
   }

   public void insertAttachmentFileList(FrmAttachmentFile a) {
      this.getSqlMapClientTemplate().insert(Util.A_B_C_D(""), a);
   }

   public List getDeptList(String deptID) {
      return this.getSqlMapClientTemplate().queryForList(Util.A_B_C_D(""), deptID);
   }

   public FrmDept getDeptInfo(String deptID) {
      return (FrmDept)this.getSqlMapClientTemplate().queryForObject(Util.A_B_C_D(""), deptID);
   }

   /**
    * Runs queryForList with no skip or max arguments, so any paging has to come from the param map
    * and the statement itself.
    */
   public List getDeptDivPageList(Map param) {
      return this.getSqlMapClientTemplate().queryForList(Util.A_B_C_D(""), param);
   }

   public List getDivList(FrmDeptDiv dd) {
      return this.getSqlMapClientTemplate().queryForList(Util.A_B_C_D(""), dd);
   }

   public void deleteDeptDiv(FrmDeptDiv dd) {
      this.getSqlMapClientTemplate().delete(Util.A_B_C_D(""), dd);
   }

   public void insertDeptDiv(FrmDeptDiv dd) {
      this.getSqlMapClientTemplate().insert(Util.A_B_C_D(""), dd);
   }

   public void deleteDeptDivAll(FrmDeptDiv dd) {
      this.getSqlMapClientTemplate().delete(Util.A_B_C_D(""), dd);
   }

   /**
    * The department-division DTO is the parameter. The Integer result is unboxed, with the same
    * NullPointerException on a missing row as the other counts.
    */
   public int getDeptDivOtherCount(FrmDeptDiv dd) {
      return ((Integer)this.getSqlMapClientTemplate().queryForObject(Util.A_B_C_D(""), dd)).intValue();
   }

   public List getUserList(String deptID) {
      return this.getSqlMapClientTemplate().queryForList(Util.A_B_C_D(""), deptID);
   }

   public List getUserDeptList(String userID) {
      return this.getSqlMapClientTemplate().queryForList(Util.A_B_C_D(""), userID);
   }

   public List getUserDeptOtherList(String userID) {
      return this.getSqlMapClientTemplate().queryForList(Util.A_B_C_D(""), userID);
   }

   /**
    * Removes every row the statement matches on userID in one call, whereas insertUserDept below
    * adds a single FrmUserDept per call.
    */
   public void deleteUserDeptAll(String userID) {
      this.getSqlMapClientTemplate().delete(Util.A_B_C_D(""), userID);
   }

   public void insertUserDept(FrmUserDept ud) {
      this.getSqlMapClientTemplate().insert(Util.A_B_C_D(""), ud);
   }

   public List getCodeRuleList(String projID) {
      return this.getSqlMapClientTemplate().queryForList(Util.A_B_C_D(""), projID);
   }

   public List getCodeRuleSetList(String codeType) {
      return this.getSqlMapClientTemplate().queryForList(Util.A_B_C_D(""), codeType);
   }

   /**
    * Deletes by the codeType string alone. insertCodeRuleSet below takes a FrmPublic object, one
    * row per call.
    */
   public void deleteCodeRuleSet(String codeType) {
      this.getSqlMapClientTemplate().delete(Util.A_B_C_D(""), codeType);
   }

   public void insertCodeRuleSet(FrmPublic p) {
      this.getSqlMapClientTemplate().insert(Util.A_B_C_D(""), p);
   }

   /**
    * Passes the result of Util.A_B_C_D as the parameter, as getAttachmentList does, so no caller
    * value affects which switches come back.
    */
   public List getRootProjSwitchList() {
      return this.getSqlMapClientTemplate().queryForList(Util.A_B_C_D(""), Util.A_B_C_D(""));
   }

   public List getProjSwitchList(String switchID) {
      return this.getSqlMapClientTemplate().queryForList(Util.A_B_C_D(""), switchID);
   }

   public void updateProjSwitch(FrmPublic p) {
      this.getSqlMapClientTemplate().update(Util.A_B_C_D(""), p);
   }

   /**
    * Like the other single-row reads, this gives null on no match and throws on more than one.
    */
   public FrmAssess getAssessInfo(Map param) {
      return (FrmAssess)this.getSqlMapClientTemplate().queryForObject(Util.A_B_C_D(""), param);
   }

   public List getAssessList(String assessType) {
      return this.getSqlMapClientTemplate().queryForList(Util.A_B_C_D(""), assessType);
   }

   public void deleteAssess(Map param) {
      this.getSqlMapClientTemplate().delete(Util.A_B_C_D(""), param);
   }

   public void insertAssess(FrmAssess a) {
      this.getSqlMapClientTemplate().insert(Util.A_B_C_D(""), a);
   }

   public void updateAssess(FrmAssess a) {
      this.getSqlMapClientTemplate().update(Util.A_B_C_D(""), a);
   }

   public void deleteAssessDetail(Map param) {
      this.getSqlMapClientTemplate().delete(Util.A_B_C_D(""), param);
   }

   /**
    * Runs its own statement on the same FrmAssess type that updateAssess takes, so each of the two
    * statements decides which columns it writes.
    */
   public void updateAssessFormula(FrmAssess a) {
      this.getSqlMapClientTemplate().update(Util.A_B_C_D(""), a);
   }

   public List getAssessElmtChildList(Map param) {
      return this.getSqlMapClientTemplate().queryForList(Util.A_B_C_D(""), param);
   }

   /**
    * Counts child elements matched by the criteria map. Its Integer result is unboxed, so a
    * missing row throws NullPointerException.
    */
   public int getAssessElmtChildCount(Map param) {
      return ((Integer)this.getSqlMapClientTemplate().queryForObject(Util.A_B_C_D(""), param)).intValue();
   }

   public void deleteAssessElmt(Map param) {
      this.getSqlMapClientTemplate().delete(Util.A_B_C_D(""), param);
   }

   public void insertAssessElmt(FrmAssessElmt ae) {
      this.getSqlMapClientTemplate().insert(Util.A_B_C_D(""), ae);
   }

   public void updateAssessElmt(FrmAssessElmt ae) {
      this.getSqlMapClientTemplate().update(Util.A_B_C_D(""), ae);
   }

   public void updateAssessElmtEndFlag(FrmAssessElmt ae) {
      this.getSqlMapClientTemplate().update(Util.A_B_C_D(""), ae);
   }

   public List getAssessElmtSelList(Map param) {
      return this.getSqlMapClientTemplate().queryForList(Util.A_B_C_D(""), param);
   }

   /**
    * Overloaded: this version deletes by a criteria Map and the next by a FrmAssessElmtSel. Java
    * picks between them at compile time from the argument's static type, and a bare null argument
    * does not compile because it matches both.
    */
   public void deleteAssessElmtSel(Map param) {
      this.getSqlMapClientTemplate().delete(Util.A_B_C_D(""), param);
   }

   public void deleteAssessElmtSel(FrmAssessElmtSel as) {
      this.getSqlMapClientTemplate().delete(Util.A_B_C_D(""), as);
   }

   public void insertAssessElmtSel(FrmAssessElmtSel as) {
      this.getSqlMapClientTemplate().insert(Util.A_B_C_D(""), as);
   }

   public void updateAssessElmtSel(FrmAssessElmtSel as) {
      this.getSqlMapClientTemplate().update(Util.A_B_C_D(""), as);
   }

   public List getAssessDetailList(Map param) {
      return this.getSqlMapClientTemplate().queryForList(Util.A_B_C_D(""), param);
   }

   public List getAssessElmtList(Map param) {
      return this.getSqlMapClientTemplate().queryForList(Util.A_B_C_D(""), param);
   }

   public void insertAssessDetail(FrmAssessDetail as) {
      this.getSqlMapClientTemplate().insert(Util.A_B_C_D(""), as);
   }

   /**
    * Overload of deleteAssessDetail(Map) above, resolved by static argument type as with
    * deleteAssessElmtSel. Here the FrmAssessDetail object's properties are the statement
    * parameter.
    */
   public void deleteAssessDetail(FrmAssessDetail as) {
      this.getSqlMapClientTemplate().delete(Util.A_B_C_D(""), as);
   }

   /**
    * Returns null when divID matches no row. The cast throws ClassCastException if the statement's
    * result class is not FrmDeptDiv.
    */
   public FrmDeptDiv getVallaTorFrmDeptDivBean(String divID) {
      return (FrmDeptDiv)this.getSqlMapClientTemplate().queryForObject(Util.A_B_C_D(""), divID);
   }
}
