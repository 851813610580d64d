package com.vallator.domain.logic;

import com.vallator.dao.IProjPropDAO;
import com.vallator.domain.dto.FrmAssess;
import com.vallator.domain.dto.FrmAssessElmtSel;
import com.vallator.domain.dto.FrmAttachment;
import com.vallator.domain.dto.FrmAttachmentFile;
import com.framework.dao.IUtilsDAO;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Facade over the project property, department, attachment and assessment operations. The save and
 * delete methods declare Exception, so callers must handle a failure.
 */
public interface IVallaTorFacade {
    public IProjPropDAO getProjPropDAO();
    public IUtilsDAO getUtilsDAO();

    /**
     * Returns tree markup as a String for the given person and factor.
     */
    public String getProjPropTreeCode(String peopleID, String factorID,
        String factor, String value);

    public String getProjPropSelectCode(String sourceID, String superID,
        boolean isSource);

    /**
     * The three lists are passed side by side, so callers keep them the same length and in the
     * same order.
     */
    public void saveProjPropMap(List dataList, List checkedList, List levelList);

    public void saveProjPropModel(Map param, List checkedList)
        throws Exception;

    public void saveProjPropAssess(Map param, List checkedList)
        throws Exception ;

    public void saveProjPropAtt(Map param, List checkedList)
        throws Exception ;

    /**
     * The parameter, level id and sort lists are passed in parallel, so the entries must line up
     * by index.
     */
    public void saveAttachment(List paramList, List levelIDList, List sortList)
        throws Exception;
    
    public String getAttachmentFileTreeCode(String attachmentID,
        String fileRootID);
    
    public String getDeptTreeCode(String divID, String superID);
    
    /**
     * The request is passed through with the page number and page size. The result holds one page
     * of rows.
     */
    public List getDeptDivPageList(HttpServletRequest request, int pageNo,
        int pageSize, Map param) throws Exception;
    
    public String getDeptDivTreeCode(String divID, String superID,
        String deptID);
    
    public void saveDeptDiv(String divID, String superID, String divType,
        String endFlag) throws Exception;
    
    public void deleteDeptDiv(String levelID, String typeFlag, String divID)
        throws Exception;
    
    public String getUserTreeCode(String userID, String deptID);
    
    public void saveUserDept(String userID, List checkList) throws Exception;
    
    public void saveCodeRuleSet(String refCodeID, List ruleList) throws Exception;
    
    public String getProjSwitchTreeCode();
    
    public void saveProjSwitch(List checkList) throws Exception;
    
    public void saveAttachmentFile(List paramList) throws Exception;
    
    public void saveAttachmentFileData(FrmAttachmentFile attFile)
        throws Exception;
    
    public void deleteAttachmentFile(FrmAttachmentFile attFile)
        throws Exception;
    
    public String getAttachmentFileNewLevelID(String levelID, String typeFlag);
    
    public void deleteAttachment(FrmAttachment att) throws Exception;
    
    /**
     * The assessment, id and name lists are passed in parallel, so the entries must line up by
     * index.
     */
    public void saveAssess(List assessList, List idList, List nameList)
        throws Exception;
    
    public void deleteAssess(String levelID, String typeFlag) throws Exception;
    
    public String getAssessElmtTreeCode(String superID, String endFlag);
    
    public String getAssessElmtSelTreeCode(String superID, String endFlag);
    
    public void deleteAssessElmt(String levelID, String typeFlag, String assessID)
        throws Exception;
    
    /**
     * The levelID and typeFlag together select the target, and elmtIDList gives the elements to
     * save.
     */
    public void saveAssessElmt(String levelID, String typeFlag, List assessList,
        List elmtIDList)
        throws Exception;
    
    /**
     * Builds a new level id from an existing one and a type flag.
     */
    public String getNewLevelID(String levelID, String typFlag);
    
    /**
     * Has an overload below that deletes by record instead of by level id and type flag.
     */
    public void deleteAssessElmtSel(String levelID, String typeFlag)
        throws Exception;
    
    public void deleteAssessElmtSel(FrmAssessElmtSel sel) throws Exception;
    
    public void saveAssessElmtSel(List selList, List typeFlagList)
        throws Exception;
    
    public String getAssessTreeCode(String typeFlag);
    
    /**
     * The detail id and level id lists are passed in parallel.
     */
    public void saveAssessDetail(List detailID, List levelID) throws Exception;
    
    public void updateAssessFormula(FrmAssess assess) throws Exception;
    
    public void updateAttachmentFileName(List levelIDList) throws Exception;
}
