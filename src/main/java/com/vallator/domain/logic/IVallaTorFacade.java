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
     * Returns tree markup as a String for the given project and factor.
     */
    public String getProjPropTreeCode(String projectID, String factorID,
        String superID, String levelID);

    public String getProjPropSelectCode(String projectID, String curFactorID,
        boolean isMainProp);

    /**
     * Deletes, inserts and updates the mappings of the three lists, in that order.
     */
    public void saveProjPropMap(List deleteList, List insertList, List updateList);

    public void saveProjPropModel(Map param, List insertList)
        throws Exception;

    public void saveProjPropAssess(Map param, List insertList)
        throws Exception ;

    public void saveProjPropAtt(Map param, List insertList)
        throws Exception ;

    /**
     * Deletes, inserts and updates the attachments of the three lists, in that order.
     */
    public void saveAttachment(List deleteList, List insertList, List updateList)
        throws Exception;
    
    public String getAttachmentFileTreeCode(String fileRootID,
        String fileID);
    
    public String getDeptTreeCode(String deptID, String parentID);
    
    /**
     * The request is passed through with the page number and page size. The result holds one page
     * of rows.
     */
    public List getDeptDivPageList(HttpServletRequest request, int pageNo,
        int pageSize, Map param) throws Exception;
    
    public String getDeptDivTreeCode(String deptID, String divType,
        String divID);
    
    public void saveDeptDiv(String deptID, String divType, String insertID,
        String deleteID) throws Exception;
    
    public void deleteDeptDiv(String deptID, String divType, String divID)
        throws Exception;
    
    public String getUserTreeCode(String deptID, String parentID);
    
    public void saveUserDept(String userID, List insertList) throws Exception;
    
    public void saveCodeRuleSet(String codeType, List insertList) throws Exception;
    
    public String getProjSwitchTreeCode();
    
    public void saveProjSwitch(List updateList) throws Exception;
    
    public void saveAttachmentFile(List updateList) throws Exception;
    
    public void saveAttachmentFileData(FrmAttachmentFile attFile)
        throws Exception;
    
    public void deleteAttachmentFile(FrmAttachmentFile attFile)
        throws Exception;
    
    public String getAttachmentFileNewLevelID(String fileRootID, String fileID);
    
    public void deleteAttachment(FrmAttachment att) throws Exception;
    
    /**
     * Deletes, inserts and updates the assessments of the three lists, in that order.
     */
    public void saveAssess(List deleteList, List insertList, List updateList)
        throws Exception;
    
    public void deleteAssess(String assessID, String assessType) throws Exception;
    
    public String getAssessElmtTreeCode(String elmtID, String assessID);
    
    public String getAssessElmtSelTreeCode(String elmtID, String assessID);
    
    public void deleteAssessElmt(String superID, String elmtID, String assessID)
        throws Exception;
    
    /**
     * The parent element and assessment select the target; the elements of the two lists are
     * inserted and updated under it.
     */
    public void saveAssessElmt(String pElmtID, String pAssessID, List insertList,
        List updateList)
        throws Exception;
    
    /**
     * Builds the level id that follows lastLevelID under superLevelID.
     */
    public String getNewLevelID(String superLevelID, String lastLevelID);
    
    /**
     * Has an overload below that deletes by record instead of by element and assessment.
     */
    public void deleteAssessElmtSel(String elmtID, String assessID)
        throws Exception;
    
    public void deleteAssessElmtSel(FrmAssessElmtSel sel) throws Exception;
    
    public void saveAssessElmtSel(List insertList, List updateList)
        throws Exception;
    
    public String getAssessTreeCode(String assessType);
    
    /**
     * Deletes the details of the first list and inserts those of the second.
     */
    public void saveAssessDetail(List deleteList, List insertList) throws Exception;
    
    public void updateAssessFormula(FrmAssess assess) throws Exception;
    
    public void updateAttachmentFileName(List updateList) throws Exception;
}
