/*
 * Builds tree and select-list markup strings from IProjPropDAO query results, and applies batched
 * saves and deletes through the same DAO. The tree builders share one pattern. A public method
 * writes the outer wrapper and, depending on the ID passed in, either a root node followed by its
 * children or the children alone. A private helper loads one level of child rows and writes an
 * entry per row, and the attachment-file and assessment-element helpers recurse into rows that do
 * not match the tested flag value. Save methods either replace a set (delete by key, then insert
 * each bean) or apply delete, insert and update lists in that order. Both DAOs arrive through
 * setters and must be set before any other method runs.
 */
package com.vallator.domain.logic;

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
import com.vallator.domain.dto.FrmVallaTorRefData;
import com.vallator.domain.dto.FrmProjProp;
import com.vallator.domain.dto.FrmProjPropAssess;
import com.vallator.domain.dto.FrmProjPropAtt;
import com.vallator.domain.dto.FrmProjPropMap;
import com.vallator.domain.dto.FrmProjPropModel;
import com.vallator.domain.dto.FrmPublic;
import com.vallator.domain.dto.FrmUserDept;
import com.galrotro.common.Util;
import com.framework.common.utils.Tool;
import com.framework.dao.IUtilsDAO;
import com.secu.domain.dto.UserDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * Every DAO call goes through getProjPropDAO(), so this instance holds no per-request state apart
 * from the logger cache.
 */
public class VallaTorImpl implements IVallaTorFacade
{
    /**
     * Injected through setProjPropDAO. It backs every query and write in this class and is
     * dereferenced without a null check.
     */
    private IProjPropDAO projPropDAO;
    /**
     * Injected through setUtilsDAO and returned by getUtilsDAO.
     */
    private IUtilsDAO utilsDAO;
    /**
     * Cache of Log4j loggers keyed by fully qualified class name, filled lazily by
     * getLogger(Class).
     */
    private HashMap loggerMap = new HashMap();

    public VallaTorImpl()
    {
    }

    public IProjPropDAO getProjPropDAO()
    {
        return projPropDAO;
    }

    public void setProjPropDAO(IProjPropDAO projPropDAO)
    {
        this.projPropDAO = projPropDAO;
    }

    public IUtilsDAO getUtilsDAO()
    {
        return utilsDAO;
    }

    public void setUtilsDAO(IUtilsDAO utilsDAO)
    {
        this.utilsDAO = utilsDAO;
    }

    /**
     * Returns the cached logger for the class name, or creates one with Logger.getLogger and
     * stores it so later calls for the same class get the same instance.
     */
    public Logger getLogger(Class clz)
    {
        if (loggerMap.containsKey(clz.getName()))
        {
            return (Logger) loggerMap.get(clz.getName());
        }
        else
        {
            Logger log = Logger.getLogger(clz);
            loggerMap.put(clz.getName(), log);
            return log;
        }
    }

    /**
     * Uses the runtime class, so a subclass logs under its own name rather than VallaTorImpl.
     */
    public Logger getLogger()
    {
        return getLogger(this.getClass());
    }

    /**
     * Returns the markup for one project factor. A null or blank factorID returns the fixed
     * empty-input text before any DAO call. getProjPropInfo must find the factor, because its bean
     * is dereferenced directly.
     */
    public String getProjPropTreeCode(String projectID, String factorID, String superID, String levelID)
    {
        if (factorID == null || factorID.trim().equals(Util.A_B_C_D("")))
        {
            return Util.A_B_C_D("");
        }

        // A null or blank superID is normalised to a fixed value so that the equals check further
        // down can decide between the full wrapper and the fragment form.
        if (superID == null || superID.trim().equals(Util.A_B_C_D("")))
        {
            superID = Util.A_B_C_D("");
        }

        StringBuffer treeCode = null;

        FrmProjProp frmProjPropBean = getProjPropDAO().getProjPropInfo(projectID, factorID);
        // Only factors whose type matches this value get reference-data children. Any other type
        // produces a single factor node with no children.
        if (frmProjPropBean.getFactorType().equals(Util.A_B_C_D("")))
        {
            // The reference code bean is reused as the query argument for getRefDataList, so the
            // superID set on it next selects which level of reference data is loaded.
            FrmVallaTorRefCode frmVallaTorRefCodeBean = getProjPropDAO().getRefCodeInfo(frmProjPropBean.getRefCodeID());
            frmVallaTorRefCodeBean.setSuperID(superID);

            // When superID holds the normalised root value, the output is a complete wrapper: an
            // opening, a factor node labelled with the escaped factor name, the children and two
            // closings. Any other superID yields only the child entries inside a short opening and
            // closing, ready to attach under an existing node.
            if (superID.equals(Util.A_B_C_D("")))
            {
                treeCode = new StringBuffer(Util.A_B_C_D(""));
                treeCode.append(Util.A_B_C_D(""));

                treeCode.append
                        (new StringBuffer(Util.A_B_C_D(""))
                        .append(Tool.escapeForXML(frmProjPropBean.getFactorName())).append(Util.A_B_C_D(""))
                        .toString())
                        .append
                        (new StringBuffer(Util.A_B_C_D(""))
                        .append(Tool.escapeForXML(frmProjPropBean.getFactorName())).append(Util.A_B_C_D(""))
                        .toString())
                        .append(Util.A_B_C_D(""))
                        .append(Util.A_B_C_D(""));

                // The child entries for the factor's reference data are built by
                // getRefDataTreeCode. levelID is passed through unchanged and ends up in the leaf
                // entries.
                treeCode.append(getRefDataTreeCode(projectID, frmProjPropBean.getFactorID(), frmVallaTorRefCodeBean, levelID));
                treeCode.append(Util.A_B_C_D(""));
                treeCode.append(Util.A_B_C_D(""));
            }
            else
            {
                treeCode = new StringBuffer(Util.A_B_C_D(""));
                treeCode.append(Util.A_B_C_D(""));
                treeCode.append(getRefDataTreeCode(projectID, frmProjPropBean.getFactorID(), frmVallaTorRefCodeBean, levelID));
                treeCode.append(Util.A_B_C_D(""));
            }
        }
        else
        {
            // The non-reference factor types get the same node shape as the root branch, but two
            // fixed closings follow with no child call in between.
            treeCode = new StringBuffer(Util.A_B_C_D(""));
            treeCode.append(Util.A_B_C_D(""));

            treeCode.append
                    (new StringBuffer(Util.A_B_C_D(""))
                    .append(Tool.escapeForXML(frmProjPropBean.getFactorName())).append(Util.A_B_C_D(""))
                    .toString())
                    .append
                    (new StringBuffer(Util.A_B_C_D(""))
                    .append(Tool.escapeForXML(frmProjPropBean.getFactorName())).append(Util.A_B_C_D(""))
                    .toString())
                    .append(Util.A_B_C_D(""))
                    .append(Util.A_B_C_D(""));

            treeCode.append(Util.A_B_C_D(""));
            treeCode.append(Util.A_B_C_D(""));
        }

        return treeCode.toString();
    }


    /**
     * Writes one flat level of entries for the reference data rows returned for the given code
     * bean and does not recurse. Rows are emitted in the order the DAO returns them.
     */
    private final String getRefDataTreeCode(String projectID, String factorID, FrmVallaTorRefCode frmVallaTorRefCodeBean, String levelID)
    {
        StringBuffer rtnCode = new StringBuffer();

        List refDataList = getProjPropDAO().getRefDataList(frmVallaTorRefCodeBean);
        for (int i = 0; i < refDataList.size(); i++)
        {
            FrmVallaTorRefData frmVallaTorRefDataBean = (FrmVallaTorRefData) refDataList.get(i);
            // Rows whose end flag matches this value get a self-contained entry whose last segment
            // joins levelID, projectID, factorID and the row's code ID. Other rows get a
            // differently shaped entry, without levelID, followed by a closing.
            if (frmVallaTorRefDataBean.getEndFlag().equals(Util.A_B_C_D("")))
            {
                rtnCode.append(new StringBuffer(Util.A_B_C_D(""))
                               .append(frmVallaTorRefDataBean.getCodeID()).append(Util.A_B_C_D(""))
                               .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(Tool.escapeForXML(frmVallaTorRefDataBean.getCodeName())).append(Util.A_B_C_D(""))
                                .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(Tool.escapeForXML(frmVallaTorRefDataBean.getCodeName())).append(Util.A_B_C_D(""))
                                .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(levelID).append(Util.A_B_C_D(""))
                                .append(projectID).append(Util.A_B_C_D("")).append(factorID).append(Util.A_B_C_D(""))
                                .append(frmVallaTorRefDataBean.getCodeID()).append(Util.A_B_C_D(""))
                                .toString());
            }
            else
            {
                // The non-matching branch appends a fixed segment between the label and the ID
                // segment, and after it a closing text (199). The markup shape therefore differs
                // from the matching branch even though this method never loads the row's children.
                rtnCode.append(new StringBuffer(Util.A_B_C_D(""))
                               .append(frmVallaTorRefDataBean.getCodeID()).append(Util.A_B_C_D(""))
                               .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(Tool.escapeForXML(frmVallaTorRefDataBean.getCodeName())).append(Util.A_B_C_D(""))
                                .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(Tool.escapeForXML(frmVallaTorRefDataBean.getCodeName())).append(Util.A_B_C_D(""))
                                .toString())
                        .append(Util.A_B_C_D(""))
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(projectID).append(Util.A_B_C_D("")).append(factorID)
                                .append(Util.A_B_C_D("")).append(frmVallaTorRefDataBean.getCodeID()).append(Util.A_B_C_D(""))
                                .toString());

                rtnCode.append(Util.A_B_C_D(""));
            }
        }

        return rtnCode.toString();
    }

    /**
     * Builds select-list markup for a project's factors. isMainProp picks between
     * getProjMainPropList and getProjPropList, and both lists must be non-null.
     */
    public String getProjPropSelectCode(String projectID, String curFactorID, boolean isMainProp)
    {
        StringBuffer rtnCode = new StringBuffer();
        List propList = null;

        if (isMainProp)
        {
            propList = getProjPropDAO().getProjMainPropList(projectID);
        }
        else
        {
            propList = getProjPropDAO().getProjPropList(projectID);
        }

        // Three fixed fragments come before any option, so the output has this header even when
        // the factor list is empty.
        rtnCode.append(Util.A_B_C_D(""))
                .append(Util.A_B_C_D(""))
                .append(Util.A_B_C_D(""));

        for (int i = 0; i < propList.size(); i++)
        {
            FrmProjProp propBean = (FrmProjProp) propList.get(i);
            // A row matching curFactorID gets the first opening variant and every other row the
            // second. A null curFactorID matches no row. Factor IDs are appended as they are,
            // while names go through Tool.escapeForXML.
            if (curFactorID != null && propBean.getFactorID().equals(curFactorID))
            {
                rtnCode.append(new StringBuffer(Util.A_B_C_D(""))
                               .append(propBean.getFactorID()).append(Util.A_B_C_D(""))
                               .toString())
                        .append(Tool.escapeForXML(propBean.getFactorName()))
                        .append(Util.A_B_C_D(""));
            }
            else
            {
                rtnCode.append(new StringBuffer(Util.A_B_C_D(""))
                               .append(propBean.getFactorID()).append(Util.A_B_C_D(""))
                               .toString())
                        .append(Tool.escapeForXML(propBean.getFactorName()))
                        .append(Util.A_B_C_D(""));
            }
        }

        return rtnCode.toString();
    }

    /**
     * Applies the three lists in the fixed order delete, insert, update, one DAO call per bean.
     * All three lists must be non-null, even when empty.
     */
    public void saveProjPropMap(List deleteList, List insertList, List updateList)
    {
        if (deleteList.size() > 0)
        {
            for (int i = 0; i < deleteList.size(); i++)
            {
                FrmProjPropMap frmProjPropMapBean = (FrmProjPropMap) deleteList.get(i);
                getProjPropDAO().deleteProjPropMap(frmProjPropMapBean);
            }
        }

        if (insertList.size() > 0)
        {
            for (int i = 0; i < insertList.size(); i++)
            {
                FrmProjPropMap frmProjPropMapBean = (FrmProjPropMap) insertList.get(i);
                getProjPropDAO().insertProjPropMap(frmProjPropMapBean);
            }
        }

        if (updateList.size() > 0)
        {
            for (int i = 0; i < updateList.size(); i++)
            {
                FrmProjPropMap frmProjPropMapBean = (FrmProjPropMap) updateList.get(i);
                getProjPropDAO().updateProjPropMap(frmProjPropMapBean);
            }
        }
    }

    /**
     * Replaces the model set selected by map. The delete runs even when insertList is empty, which
     * leaves the set cleared.
     */
    public void saveProjPropModel(Map map, List insertList) throws Exception
    {
        //先刪除再新增
        getProjPropDAO().deleteProjPropModel(map);
        if (insertList.size() > 0)
        {
            for (int i = 0; i < insertList.size(); i++)
            {
                FrmProjPropModel frmProjPropModelBean = (FrmProjPropModel) insertList.get(i);
                getProjPropDAO().insertProjPropModel(frmProjPropModelBean);
            }
        }
    }

    /**
     * Same replace pattern as saveProjPropModel. Any failure in the delete or the inserts is
     * logged and rethrown as a new Exception with a fixed message, so callers see that message
     * rather than the DAO's exception.
     */
    public void saveProjPropAssess(Map map, List insertList) throws Exception
    {
        try
        {
            getProjPropDAO().deleteProjPropAssess(map);
            if (insertList.size() > 0)
            {
                for (int i = 0; i < insertList.size(); i++)
                {
                    FrmProjPropAssess frmProjPropAssessBean = (FrmProjPropAssess) insertList.get(i);
                    getProjPropDAO().insertProjPropAssess(frmProjPropAssessBean);
                }
            }
        }
        catch (Exception e)
        {
            getLogger().error(e.getMessage());
            throw new Exception(Util.A_B_C_D(""));
        }
    }


    /**
     * Same delete-by-map then insert pattern. It has no catch, so DAO exceptions reach the caller
     * unchanged.
     */
    public void saveProjPropAtt(Map map, List insertList) throws Exception
    {
        getProjPropDAO().deleteProjPropAtt(map);
        if (insertList.size() > 0)
        {
            for (int i = 0; i < insertList.size(); i++)
            {
                FrmProjPropAtt frmProjPropAttBean = (FrmProjPropAtt) insertList.get(i);
                getProjPropDAO().insertProjPropAtt(frmProjPropAttBean);
            }
        }
    }

    /**
     * Each deleted attachment goes through deleteAttachment, which also removes the file rows and
     * file data under its fileRootID. The inserts and then the updates follow.
     */
    public void saveAttachment(List deleteList, List insertList, List updateList) throws Exception
    {
        if (deleteList.size() > 0)
        {
            for (int i = 0; i < deleteList.size(); i++)
            {
                FrmAttachment frmAttachmentBean = (FrmAttachment) deleteList.get(i);
                deleteAttachment(frmAttachmentBean);
            }
        }

        if (insertList.size() > 0)
        {
            for (int i = 0; i < insertList.size(); i++)
            {
                FrmAttachment frmAttachmentBean = (FrmAttachment) insertList.get(i);
                getProjPropDAO().insertAttachment(frmAttachmentBean);
            }
        }

        if (updateList.size() > 0)
        {
            for (int i = 0; i < updateList.size(); i++)
            {
                FrmAttachment frmAttachmentBean = (FrmAttachment) updateList.get(i);
                getProjPropDAO().updateAttachment(frmAttachmentBean);
            }
        }
    }


    /**
     * Returns the file tree markup for one attachment root. A null or blank fileRootID returns a
     * fixed text at once. fileID must be non-null, because equals is called on it.
     */
    public String getAttachmentFileTreeCode(String fileRootID, String fileID)
    {
        if (fileRootID == null || fileRootID.trim().equals(Util.A_B_C_D("")))
        {
            return Util.A_B_C_D("");
        }
        StringBuffer treeCode = new StringBuffer(Util.A_B_C_D(""));
        treeCode.append(Util.A_B_C_D(""));
        // When fileID has the root value, a root node carrying fileRootID is written first and its
        // children are placed inside it. Any other fileID writes only that folder's children.
        if (fileID.equals(Util.A_B_C_D("")))
        {
            treeCode.append(Util.A_B_C_D(""))
                    .append(Util.A_B_C_D(""))
                    .append(new StringBuffer(Util.A_B_C_D(""))
                            .append(fileRootID).append(Util.A_B_C_D(""))
                            .append(Util.A_B_C_D("")).append(Util.A_B_C_D(""))
                            .toString());
            treeCode.append(getAttachmentFileTreeNodes(fileRootID, fileID));

            treeCode.append(Util.A_B_C_D(""));
        }
        else
        {
            treeCode.append(getAttachmentFileTreeNodes(fileRootID, fileID));
        }

        treeCode.append(Util.A_B_C_D(""));
        return treeCode.toString();
    }

    /**
     * Loads the children of fileID under fileRootID and writes one entry each. Rows that do not
     * match the tested isDir value also carry two segments built from fileRootID and the row's
     * file ID, and they recurse.
     */
    private final String getAttachmentFileTreeNodes(String fileRootID, String fileID)
    {
        StringBuffer rtnCode = new StringBuffer();
        // A two-entry map serves as the query parameter object for getAttachmentFileChildList,
        // with one key for the root ID and one for the parent file ID.
        Map map = new HashMap(2);
        map.put(Util.A_B_C_D(""), fileRootID);
        map.put(Util.A_B_C_D(""), fileID);

        List attachmentFileList = getProjPropDAO().getAttachmentFileChildList(map);
        for (int i = 0; i < attachmentFileList.size(); i++)
        {
            FrmAttachmentFile frmAttachmentFileBean = (FrmAttachmentFile) attachmentFileList.get(i);
            if (frmAttachmentFileBean.getIsDir().equals(Util.A_B_C_D("")))
            {
                rtnCode.append(new StringBuffer(Util.A_B_C_D(""))
                               .append(frmAttachmentFileBean.getFileID()).append(Util.A_B_C_D(""))
                               .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(Tool.escapeForXML(frmAttachmentFileBean.getFileName())).append(Util.A_B_C_D(""))
                                .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(Tool.escapeForXML(frmAttachmentFileBean.getFileName())).append(Util.A_B_C_D(""))
                                .toString())
                        .append(Util.A_B_C_D(""));
            }
            else
            {
                rtnCode.append(new StringBuffer(Util.A_B_C_D(""))
                               .append(frmAttachmentFileBean.getFileID()).append(Util.A_B_C_D(""))
                               .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(Tool.escapeForXML(frmAttachmentFileBean.getFileName())).append(Util.A_B_C_D(""))
                                .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(Tool.escapeForXML(frmAttachmentFileBean.getFileName())).append(Util.A_B_C_D(""))
                                .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(fileRootID).append(Util.A_B_C_D("")).append(frmAttachmentFileBean.getFileID()).append(Util.A_B_C_D(""))
                                .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(fileRootID).append(Util.A_B_C_D("")).append(frmAttachmentFileBean.getFileID()).append(Util.A_B_C_D(""))
                                .toString());

                // The recursion keeps fileRootID and uses the current row's file ID as the new
                // parent, so it walks the whole subtree depth first. It ends only where no child
                // rows are returned.
                rtnCode.append(getAttachmentFileTreeNodes(fileRootID, frmAttachmentFileBean.getFileID()));
                rtnCode.append(Util.A_B_C_D(""));
            }
        }

        return rtnCode.toString();
    }

    /**
     * Builds department tree markup. A null or blank deptID becomes a fixed value, and when deptID
     * equals that value the method writes two levels. The departments under it each get a node
     * followed by their own children from getDeptTreeNodes.
     */
    public String getDeptTreeCode(String deptID, String parentID)
    {
        if (deptID == null || deptID.trim().equals(Util.A_B_C_D("")))
        {
            deptID = Util.A_B_C_D("");
        }

        StringBuffer treeCode = new StringBuffer(Util.A_B_C_D(""));
        treeCode.append(Util.A_B_C_D(""));

        if (deptID.equals(Util.A_B_C_D("")))
        {
            List deptList = getProjPropDAO().getDeptList(deptID);
            for (int i = 0; i < deptList.size(); i++)
            {
                FrmDept frmDeptBean = (FrmDept) deptList.get(i);
                treeCode.append(new StringBuffer(Util.A_B_C_D(""))
                                .append(frmDeptBean.getDeptID()).append(Util.A_B_C_D("")).append(Tool.escapeForXML(frmDeptBean.getDeptName())).append(Util.A_B_C_D(""))
                                .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(Tool.escapeForXML(frmDeptBean.getDeptName())).append(Util.A_B_C_D(""))
                                .toString())
                        .append(Util.A_B_C_D(""));

                // Each top-level department gets its children one level deep, with parentID passed
                // through unchanged, and the closing text for that department comes after them.
                treeCode.append(getDeptTreeNodes(frmDeptBean.getDeptID(), parentID));
                treeCode.append(Util.A_B_C_D(""));
            }
        }
        else
        {
            // A specific deptID writes only its direct children, inside the common opening and
            // closing.
            treeCode.append(getDeptTreeNodes(deptID, parentID));
        }

        treeCode.append(Util.A_B_C_D(""));
        return treeCode.toString();
    }

    /**
     * Writes one level of department entries and never recurses. Every entry ends with a segment
     * pairing parentID with the department ID.
     */
    private final String getDeptTreeNodes(String deptID, String parentID)
    {
        StringBuffer rtnCode = new StringBuffer();

        List deptList = getProjPropDAO().getDeptList(deptID);
        for (int i = 0; i < deptList.size(); i++)
        {
            FrmDept frmDeptBean = (FrmDept) deptList.get(i);
            if (frmDeptBean.getEndFlag().equals(Util.A_B_C_D("")))
            {
                rtnCode.append(new StringBuffer(Util.A_B_C_D(""))
                               .append(frmDeptBean.getDeptID()).append(Util.A_B_C_D(""))
                               .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(Tool.escapeForXML(frmDeptBean.getDeptName())).append(Util.A_B_C_D(""))
                                .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(Tool.escapeForXML(frmDeptBean.getDeptName())).append(Util.A_B_C_D(""))
                                .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(parentID).append(Util.A_B_C_D(""))
                                .append(frmDeptBean.getDeptID()).append(Util.A_B_C_D(""))
                                .toString());
            }
            else
            {
                // Rows that do not match the end flag also get a segment holding the department ID
                // and parentID, followed by a closing text.
                rtnCode.append(new StringBuffer(Util.A_B_C_D(""))
                               .append(frmDeptBean.getDeptID()).append(Util.A_B_C_D(""))
                               .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(Tool.escapeForXML(frmDeptBean.getDeptName())).append(Util.A_B_C_D(""))
                                .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(Tool.escapeForXML(frmDeptBean.getDeptName())).append(Util.A_B_C_D(""))
                                .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(parentID).append(Util.A_B_C_D(""))
                                .append(frmDeptBean.getDeptID()).append(Util.A_B_C_D(""))
                                .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(frmDeptBean.getDeptID()).append(Util.A_B_C_D(""))
                                .append(parentID).append(Util.A_B_C_D(""))
                                .toString());

                rtnCode.append(Util.A_B_C_D(""));
            }
        }

        return rtnCode.toString();
    }

    /**
     * Fetches the full result list from the DAO and slices one page in memory. It stores the page
     * number, the total count and the page count on the request as strings.
     */
    public List getDeptDivPageList(HttpServletRequest request, int iPage, int iPageSize, Map paraMap) throws Exception
    {
        List retList = new ArrayList();
        List dataList = new ArrayList();

        int pageCount = 0;
        int dataCount = 0;
        int startPage = 0;
        int endPage = 0;
        int showNum = 0;

        try
        {
            // The catch below rethrows the same exception object, so DAO failures reach the caller
            // unchanged and no request attributes are set.
            dataList = getProjPropDAO().getDeptDivPageList(paraMap);

        }
        catch (Exception e)
        {
            throw e;
        }

        // 取出總筆數
        if (dataList == null)
        {
            // A null list is treated as zero rows.
            dataCount = 0;
        }
        else
        {
            dataCount = dataList.size();
        }
        // With no rows, the request gets page 0 and page count 0, and an empty list is returned
        // before the division below, so an iPageSize of zero is reached only when rows exist.
        if (dataCount == 0)
        {

            request.setAttribute(Util.A_B_C_D(""), String.valueOf(0));
            request.setAttribute(Util.A_B_C_D(""), String.valueOf(dataCount));
            request.setAttribute(Util.A_B_C_D(""), String.valueOf(showNum));
            request.setAttribute(Util.A_B_C_D(""), String.valueOf(dataCount));
            request.setAttribute(Util.A_B_C_D(""), Util.A_B_C_D(""));
            request.setAttribute(Util.A_B_C_D(""), Util.A_B_C_D(""));
            return retList;
        }


        // 取出頁數/餘數
        pageCount = ((dataCount + iPageSize) - 1) / iPageSize;
        // pageCount is a ceiling division. With 23 rows and iPageSize 10, (23 + 10 - 1) / 10 = 3.
        // A requested iPage of 0 becomes 1 and one of 5 becomes 3. Values between the two bounds
        // are kept. iPageSize must be positive, otherwise the division throws ArithmeticException.
        if (iPage <= 1)
        {
            iPage = 1;
        }
        else if (iPage >= pageCount)
        {
            iPage = pageCount;
        }


        // 本次顯示的開始筆數與最後筆數
        startPage = (iPage - 1) * iPageSize;

        // With fewer rows than one page there is only one page, iPage has already been clamped to
        // 1, and the slice covers all rows. For example, 7 rows with size 10 give the range 0 to
        // 7.
        if (dataCount < iPageSize)
        {
            endPage = dataCount;
        }
        else
        {
            // Full pages and every page before the last end at iPage * iPageSize. With 23 rows and
            // size 10, page 2 covers indexes 10 to 19 and page 3 covers 20 to 22, through the
            // dataCount branch below.
            if (dataCount % iPageSize == 0 || iPage < pageCount)
            {
                endPage = iPage * iPageSize;
            }
            else if (dataCount % iPageSize != 0 && iPage == pageCount)
            {
                endPage = dataCount;
            }
        }

        // 取出本次需要顯示的Presentation object
        for (int i = startPage; i < endPage; i++)
        {
            // Copies the references of the selected rows into the returned list. The rows
            // themselves are not copied.
            retList.add(dataList.get(i));
        }

        // The total row count is stored under two attributes, as in the empty case, and the last
        // two attributes receive fixed values.
        request.setAttribute(Util.A_B_C_D(""), String.valueOf(iPage));
        request.setAttribute(Util.A_B_C_D(""), String.valueOf(dataCount));
        request.setAttribute(Util.A_B_C_D(""), String.valueOf(pageCount));
        request.setAttribute(Util.A_B_C_D(""), String.valueOf(dataCount));
        request.setAttribute(Util.A_B_C_D(""), Util.A_B_C_D(""));
        request.setAttribute(Util.A_B_C_D(""), Util.A_B_C_D(""));
        return retList;

    }

    /**
     * Builds one level of division tree markup for a department and division type. A null or blank
     * divID becomes a fixed value that is used as the parent ID.
     */
    public String getDeptDivTreeCode(String deptID, String divType, String divID)
    {
        if (divID == null || divID.trim().equals(Util.A_B_C_D("")))
        {
            divID = Util.A_B_C_D("");
        }

        StringBuffer treeCode = new StringBuffer(Util.A_B_C_D(""));
        // The bean is only a query parameter. Its superID selects which children getDivList
        // returns.
        FrmDeptDiv frmDeptDivBean = new FrmDeptDiv();
        frmDeptDivBean.setDeptID(deptID);
        frmDeptDivBean.setDivType(divType);
        frmDeptDivBean.setSuperID(divID);

        List divList = getProjPropDAO().getDivList(frmDeptDivBean);
        treeCode.append(Util.A_B_C_D(""));
        for (int i = 0; i < divList.size(); i++)
        {
            FrmDeptDiv deptDivBean = (FrmDeptDiv) divList.get(i);
            // Both branches label the entry with the showID, a separator and the division name,
            // escaped as one string. The matching branch then closes the entry. The other branch
            // also writes a segment with deptID, divType and the division ID, and then a closing.
            if (deptDivBean.getEndFlag().equals(Util.A_B_C_D("")))
            {
                treeCode.append(new StringBuffer(Util.A_B_C_D(""))
                                .append(deptDivBean.getDivID()).append(Util.A_B_C_D("")).toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(Tool.escapeForXML(new StringBuffer(Util.A_B_C_D("")).append(deptDivBean.getShowID()).append(Util.A_B_C_D("")).append(deptDivBean.getDivName()).toString())).append(Util.A_B_C_D(""))
                                .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(Tool.escapeForXML(new StringBuffer(Util.A_B_C_D("")).append(deptDivBean.getShowID()).append(Util.A_B_C_D("")).append(deptDivBean.getDivName()).toString())).append(Util.A_B_C_D(""))
                                .toString())
                        .append(new StringBuffer(Util.A_B_C_D("")).append(deptDivBean.getDivID())
                                .append(Util.A_B_C_D("")).toString());
                // The checked segment is written only when isChecked equals this value. The
                // segment then holds the isChecked value itself.
                if (deptDivBean.getIsChecked().equals(Util.A_B_C_D("")))
                {
                    treeCode.append(new StringBuffer(Util.A_B_C_D(""))
                                    .append(deptDivBean.getIsChecked()).append(Util.A_B_C_D("")).toString());
                }
                treeCode.append(Util.A_B_C_D(""));
            }
            else
            {
                treeCode.append(new StringBuffer(Util.A_B_C_D(""))
                                .append(deptDivBean.getDivID()).append(Util.A_B_C_D("")).toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(Tool.escapeForXML(new StringBuffer(Util.A_B_C_D("")).append(deptDivBean.getShowID()).append(Util.A_B_C_D("")).append(deptDivBean.getDivName()).toString())).append(Util.A_B_C_D(""))
                                .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(Tool.escapeForXML(new StringBuffer(Util.A_B_C_D("")).append(deptDivBean.getShowID()).append(Util.A_B_C_D("")).append(deptDivBean.getDivName()).toString())).append(Util.A_B_C_D(""))
                                .toString())
                        .append(new StringBuffer(Util.A_B_C_D("")).append(deptDivBean.getDivID())
                                .append(Util.A_B_C_D("")).toString());
                if (deptDivBean.getIsChecked().equals(Util.A_B_C_D("")))
                {
                    treeCode.append(new StringBuffer(Util.A_B_C_D(""))
                                    .append(deptDivBean.getIsChecked()).append(Util.A_B_C_D("")).toString());
                }
                treeCode.append(new StringBuffer(Util.A_B_C_D(""))
                                .append(deptID).append(Util.A_B_C_D("")).append(divType).append(Util.A_B_C_D("")).append(deptDivBean.getDivID()).append(Util.A_B_C_D(""))
                                .toString());

                treeCode.append(Util.A_B_C_D(""));
            }
        }

        treeCode.append(Util.A_B_C_D(""));
        return treeCode.toString();
    }

    /**
     * deleteID and insertID are separated lists of division IDs. Each ID becomes a FrmDeptDiv bean
     * with the given deptID and divType. All deletes run first, then each insert is checked and
     * written.
     */
    public void saveDeptDiv(String deptID, String divType, String insertID, String deleteID) throws Exception
    {
        List deleteList = new ArrayList();
        if (deleteID != null && !deleteID.trim().equals(Util.A_B_C_D("")))
        {
            // String.split takes a regular expression, so the separator returned here is read as a
            // regex. Trailing empty pieces are dropped by split.
            String[] deleteIDAry = deleteID.split(Util.A_B_C_D(""));
            for (int i = 0; i < deleteIDAry.length; i++)
            {
                FrmDeptDiv deptDivBean = new FrmDeptDiv();
                deptDivBean.setDeptID(deptID);
                deptDivBean.setDivType(divType);
                deptDivBean.setDivID(deleteIDAry[i]);
                deleteList.add(deptDivBean);
            }
        }
        if (deleteList.size() > 0)
        {
            for (int i = 0; i < deleteList.size(); i++)
            {
                FrmDeptDiv frmDeptDivBean = (FrmDeptDiv) deleteList.get(i);
                getProjPropDAO().deleteDeptDiv(frmDeptDivBean);
            }
        }

        List insertList = new ArrayList();
        if (insertID != null && !insertID.trim().equals(Util.A_B_C_D("")))
        {
            String[] insertIDAry = insertID.split(Util.A_B_C_D(""));
            for (int i = 0; i < insertIDAry.length; i++)
            {
                FrmDeptDiv deptDivBean = new FrmDeptDiv();
                deptDivBean.setDeptID(deptID);
                deptDivBean.setDivType(divType);
                deptDivBean.setDivID(insertIDAry[i]);
                insertList.add(deptDivBean);
            }
        }
        if (insertList.size() > 0)
        {
            for (int i = 0; i < insertList.size(); i++)
            {
                FrmDeptDiv frmDeptDivBean = (FrmDeptDiv) insertList.get(i);
                //1.檢查是否重複
                if (frmDeptDivBean.getDivType().equals(Util.A_B_C_D("")))
                {
                    // The duplicate check runs only for the one division type tested above. A
                    // failed count query is logged and replaced by a fixed-message exception.
                    int deptDivOtherCount = 0;
                    try
                    {
                        deptDivOtherCount = getProjPropDAO().getDeptDivOtherCount(frmDeptDivBean);
                    }
                    catch (Exception e)
                    {
                        getLogger().error(e.getMessage());
                        throw new Exception(Util.A_B_C_D(""));
                    }
                    if (deptDivOtherCount > 0)//Error
                    {
                        // Loads the division that conflicts so that the exception message can show
                        // its showID and name. The exception stops the loop, and inserts written
                        // for earlier IDs remain.
                        FrmDeptDiv deptDivBean = getProjPropDAO().getVallaTorFrmDeptDivBean(frmDeptDivBean.getDivID());
                        throw new Exception
                                (new StringBuffer(Util.A_B_C_D(""))
                                .append(deptDivBean.getShowID()).append(Util.A_B_C_D(""))
                                .append(deptDivBean.getDivName())
                                .append(Util.A_B_C_D(""))
                                .toString());
                    }
                }
                //2.儲存
                try
                {
                    // Deleting before inserting makes a repeated insert of the same division
                    // replace the existing row rather than adding a second one.
                    getProjPropDAO().deleteDeptDiv(frmDeptDivBean);
                    getProjPropDAO().insertDeptDiv(frmDeptDivBean);
                }
                catch (Exception e)
                {
                    getLogger().error(e.getMessage());
                    throw new Exception(Util.A_B_C_D(""));
                }
            }

        }
    }

    /**
     * Passes a null insertID, so only the delete part of saveDeptDiv runs. divID may hold several
     * separated IDs.
     */
    public void deleteDeptDiv(String deptID, String divType, String divID) throws Exception
    {
        saveDeptDiv(deptID, divType, null, divID);
    }

    /**
     * Builds a flat list of users for one department. Each entry carries the user ID and the
     * escaped user name twice, followed by a segment that joins parentID and the user ID.
     */
    public String getUserTreeCode(String deptID, String parentID)
    {
        // The initial capacity of 10 is only a sizing hint and grows as needed.
        StringBuffer treeCode = new StringBuffer(10);
        UserDto userDtoBean = null;

        List userList = getProjPropDAO().getUserList(deptID);
        Util.A_B_C_D("");
        treeCode.append(Util.A_B_C_D(""));
        treeCode.append(Util.A_B_C_D(""));
        treeCode.append(Util.A_B_C_D(""));

        for (int i = 0; i < userList.size(); i++)
        {
            userDtoBean = (UserDto) userList.get(i);

            // treeText is built before the entry but appended after it (792), so the
            // parent-and-user segment follows the label in the output.
            String treeText = new StringBuffer(Util.A_B_C_D(""))
                    .append(parentID).append(Util.A_B_C_D("")).append(userDtoBean.getUserid()).append(Util.A_B_C_D(""))
                    .append(Util.A_B_C_D("")).append(Util.A_B_C_D(""))
                    .toString();
            treeCode.append(new StringBuffer(Util.A_B_C_D(""))
                            .append(userDtoBean.getUserid()).append(Util.A_B_C_D("")).append(Util.A_B_C_D(""))
                            .append(Tool.escapeForXML(userDtoBean.getUsername())).append(Util.A_B_C_D(""))
                            .append(Util.A_B_C_D("")).append(Tool.escapeForXML(userDtoBean.getUsername())).append(Util.A_B_C_D(""))
                            .toString());
            treeCode.append(new StringBuffer(treeText)
                            .append(Util.A_B_C_D("")).toString());

            treeCode.append(Util.A_B_C_D(""));
        }

        treeCode.append(Util.A_B_C_D(""));
        treeCode.append(Util.A_B_C_D(""));
        return treeCode.toString();
    }

    /**
     * Replaces every department link of a user: all of the user's rows are deleted, then each bean
     * in insertList is inserted. Any failure is logged and rethrown with a fixed message.
     */
    public void saveUserDept(String userID, List insertList) throws Exception
    {
        try
        {
            getProjPropDAO().deleteUserDeptAll(userID);
            if (insertList.size() > 0)
            {
                for (int i = 0; i < insertList.size(); i++)
                {
                    FrmUserDept frmUserDeptBean = (FrmUserDept) insertList.get(i);
                    getProjPropDAO().insertUserDept(frmUserDeptBean);
                }
            }
        }
        catch (Exception e)
        {
            getLogger().error(e.getMessage());
            throw new Exception(Util.A_B_C_D(""));
        }
    }

    /**
     * Clears the rules of codeType and then inserts the given beans. An empty insertList leaves
     * that code type with no rules.
     */
    public void saveCodeRuleSet(String codeType, List insertList) throws Exception
    {
        getProjPropDAO().deleteCodeRuleSet(codeType);
        if (insertList.size() > 0)
        {
            for (int i = 0; i < insertList.size(); i++)
            {
                FrmPublic frmPublicBean = (FrmPublic) insertList.get(i);
                getProjPropDAO().insertCodeRuleSet(frmPublicBean);
            }
        }
    }

    /**
     * Wraps the root project switches in a fixed opening and header and in two closings. The list
     * is flat with no children.
     */
    public String getProjSwitchTreeCode()
    {
        StringBuffer treeCode = new StringBuffer(Util.A_B_C_D(""));
        treeCode.append(Util.A_B_C_D(""));
        treeCode.append(Util.A_B_C_D(""))
                .append(Util.A_B_C_D(""))
                .append(Util.A_B_C_D("")).append(Util.A_B_C_D(""));

        treeCode.append(getProjSwitchTreeNodes());

        treeCode.append(Util.A_B_C_D(""));
        treeCode.append(Util.A_B_C_D(""));
        return treeCode.toString();
    }

    /**
     * Each switch becomes one entry. Its key ID appears in the opening and again in the final
     * segment, and its escaped name appears twice.
     */
    private final String getProjSwitchTreeNodes()
    {
        FrmPublic frmPublicBean = null;
        StringBuffer rtnCode = new StringBuffer();

        List switchList = getProjPropDAO().getRootProjSwitchList();
        for (int i = 0; i < switchList.size(); i++)
        {
            frmPublicBean = (FrmPublic) switchList.get(i);

            rtnCode.append(new StringBuffer(Util.A_B_C_D(""))
                           .append(frmPublicBean.getKeyID()).append(Util.A_B_C_D("")).toString())
                    .append(new StringBuffer(Util.A_B_C_D(""))
                            .append(Tool.escapeForXML(frmPublicBean.getKeyName())).append(Util.A_B_C_D(""))
                            .toString())
                    .append(new StringBuffer(Util.A_B_C_D(""))
                            .append(Tool.escapeForXML(frmPublicBean.getKeyName())).append(Util.A_B_C_D(""))
                            .toString())
                    .append(new StringBuffer(Util.A_B_C_D(""))
                            .append(frmPublicBean.getKeyID()).append(Util.A_B_C_D("")).toString());

        }

        return rtnCode.toString();
    }

    /**
     * Only updates are applied. Rows that are not in updateList are left as they are.
     */
    public void saveProjSwitch(List updateList) throws Exception
    {
        if (updateList.size() > 0)
        {
            for (int i = 0; i < updateList.size(); i++)
            {
                FrmPublic frmPublicBean = (FrmPublic) updateList.get(i);
                getProjPropDAO().updateProjSwitch(frmPublicBean);
            }
        }
    }

    /**
     * One updateAttachmentFile call per bean, in list order.
     */
    public void saveAttachmentFile(List updateList) throws Exception
    {
        if (updateList.size() > 0)
        {
            for (int i = 0; i < updateList.size(); i++)
            {
                FrmAttachmentFile frmAttachmentFileBean = (FrmAttachmentFile) updateList.get(i);
                getProjPropDAO().updateAttachmentFile(frmAttachmentFileBean);
            }
        }
    }

    /**
     * One updateAttachmentFileName call per bean, separate from the general update in
     * saveAttachmentFile.
     */
    public void updateAttachmentFileName(List updateList) throws Exception
    {
        if (updateList.size() > 0)
        {
            for (int i = 0; i < updateList.size(); i++)
            {
                FrmAttachmentFile frmAttachmentFileBean = (FrmAttachmentFile) updateList.get(i);
                getProjPropDAO().updateAttachmentFileName(frmAttachmentFileBean);
            }
        }
    }

    public void saveAttachmentFileData(FrmAttachmentFile frmAttachmentFileBean) throws Exception
    {
        getProjPropDAO().updateAttachmentFileData(frmAttachmentFileBean);
    }

    /**
     * Refuses to delete a file or folder that still has children, and removes the file row first
     * and its data second.
     */
    public void deleteAttachmentFile(FrmAttachmentFile frmAttachmentFileBean) throws Exception
    {
        int childCount = 0;
        try
        {
            // A failed count query is logged and turned into a fixed-message exception, so the
            // delete is never attempted.
            childCount = getProjPropDAO().getAttachmentFileChildCount(frmAttachmentFileBean);
        }
        catch (Exception e)
        {
            getLogger().error(e.getMessage());
            throw new Exception(Util.A_B_C_D(""));
        }

        // A positive child count stops the method with a different fixed message before anything
        // is deleted.
        if (childCount > 0)
        {
            throw new Exception(Util.A_B_C_D(""));
        }

        try
        {
            getProjPropDAO().deleteAttachmentFile(frmAttachmentFileBean);
            getProjPropDAO().deleteAttachmentFileData(frmAttachmentFileBean);
        }
        catch (Exception e)
        {
            getLogger().error(e.getMessage());
            throw new Exception(Util.A_B_C_D(""));
        }
    }

    /**
     * Computes the level ID for a new entry under fileID. The last row of the child list is taken
     * as the current highest, so the result depends on the DAO returning children in level order.
     */
    public String getAttachmentFileNewLevelID(String fileRootID, String fileID)
    {
        String rtnLevelID = Util.A_B_C_D("");
        // fileID is stored under two keys, so the same value fills both parameters that the
        // child-list and info queries read.
        Map map = new HashMap(3);
        map.put(Util.A_B_C_D(""), fileRootID);
        map.put(Util.A_B_C_D(""), fileID);
        map.put(Util.A_B_C_D(""), fileID);


        // For the root value of fileID, a root with no children, or whose last child has a blank
        // level, gets a fixed first level. Otherwise the last child's whole level ID is parsed and
        // incremented, for example 7 becomes 8.
        if (fileID.equals(Util.A_B_C_D("")))
        {
            List childList = getProjPropDAO().getAttachmentFileChildList(map);
            if (childList.size() == 0)
            {
                rtnLevelID = Util.A_B_C_D("");
            }
            else
            {
                FrmAttachmentFile frmAttachmentFileBean = (FrmAttachmentFile) childList.get(childList.size() - 1);
                String curLevelID = frmAttachmentFileBean.getLevelID();
                if (curLevelID == null || curLevelID.trim().equals(Util.A_B_C_D("")))
                {
                    rtnLevelID = Util.A_B_C_D("");
                }
                else
                {
                    // Integer.parseInt throws NumberFormatException when the level ID is not
                    // numeric, and this method does not catch it.
                    int iCurLevelID = Integer.parseInt(curLevelID);
                    int inewLevelID = iCurLevelID + 1;
                    // The incremented number is appended after a fixed prefix and only the last
                    // four characters are kept, so the result is always four characters long.
                    String newLevelID = new StringBuffer(Util.A_B_C_D("1234")).append(inewLevelID).toString();
                    newLevelID = newLevelID.substring(newLevelID.length() - 4);

                    rtnLevelID = newLevelID;
                }
            }
        }
        else
        {
            List childList = null;

            // For a non-root fileID the parent's own level ID is the prefix of the new ID.
            // getAttachmentFileInfo must find the parent, because its bean is dereferenced
            // directly.
            FrmAttachmentFile frmAttachmentFileBean = getProjPropDAO().getAttachmentFileInfo(map);
            String curLevelID = frmAttachmentFileBean.getLevelID();
            if (curLevelID == null || curLevelID.trim().equals(Util.A_B_C_D("")))
            {
                rtnLevelID = Util.A_B_C_D("");
            }
            else
            {
                childList = getProjPropDAO().getAttachmentFileChildList(map);
                if (childList.size() == 0)
                {
                    // With no children, the new ID is the parent level followed by a fixed first
                    // suffix.
                    rtnLevelID = new StringBuffer(curLevelID).append(Util.A_B_C_D("")).toString();
                }
                else
                {
                    FrmAttachmentFile frmAttachmentFileBean2 = (FrmAttachmentFile) childList.get(childList.size() - 1);
                    String levelID = frmAttachmentFileBean2.getLevelID();
                    if (levelID == null || levelID.trim().equals(Util.A_B_C_D("")))
                    {
                        rtnLevelID = new StringBuffer(curLevelID).append(Util.A_B_C_D("")).toString();
                    }
                    else
                    {
                        // Only the last four characters of the last child's level are parsed. With
                        // parent 12 and last child 120007, 0007 parses to 7 and becomes 8, and the
                        // four-character result is appended to 12. A child level shorter than four
                        // characters makes substring throw.
                        String tempLevelID = levelID.substring(levelID.length() - 4);
                        int iTempLevelID = Integer.parseInt(tempLevelID);
                        int inewLevelID = iTempLevelID + 1;
                        String newLevelID = new StringBuffer(Util.A_B_C_D("1234")).append(inewLevelID).toString();
                        newLevelID = newLevelID.substring(newLevelID.length() - 4);

                        rtnLevelID = new StringBuffer(curLevelID).append(newLevelID).toString();
                    }
                }
            }
        }
        return rtnLevelID;
    }

    /**
     * Removes the attachment row, then every file row and every file data row under its
     * fileRootID, in that order.
     */
    public void deleteAttachment(FrmAttachment frmAttachmentBean) throws Exception
    {
        getProjPropDAO().deleteAttachment(frmAttachmentBean);
        getProjPropDAO().deleteAttachmentFileAll(frmAttachmentBean.getFileRootID());
        getProjPropDAO().deleteAttachmentFileDataAll(frmAttachmentBean.getFileRootID());
    }


    /**
     * Each deletion removes the assessment and its detail rows through a map of assessID and
     * assessType. Inserts and then updates follow.
     */
    public void saveAssess(List deleteList, List insertList, List updateList) throws Exception
    {
        if (deleteList.size() > 0)
        {
            for (int i = 0; i < deleteList.size(); i++)
            {
                String assessID = ((FrmAssess) deleteList.get(i)).getAssessID();
                String assessType = ((FrmAssess) deleteList.get(i)).getAssessType();
                Map map = new HashMap(2);
                map.put(Util.A_B_C_D(""), assessID);
                map.put(Util.A_B_C_D(""), assessType);
                getProjPropDAO().deleteAssess(map);
                getProjPropDAO().deleteAssessDetail(map);
            }
        }

        if (insertList.size() > 0)
        {
            for (int i = 0; i < insertList.size(); i++)
            {
                FrmAssess projPropAssessBean = (FrmAssess) insertList.get(i);
                getProjPropDAO().insertAssess(projPropAssessBean);
            }
        }

        if (updateList.size() > 0)
        {
            for (int i = 0; i < updateList.size(); i++)
            {
                FrmAssess projPropAssessBean = (FrmAssess) updateList.get(i);
                getProjPropDAO().updateAssess(projPropAssessBean);
            }
        }
    }

    /**
     * Same two-step delete as the delete loop in saveAssess, for a single assessment.
     */
    public void deleteAssess(String assessID, String assessType) throws Exception
    {
        Map map = new HashMap(2);
        map.put(Util.A_B_C_D(""), assessID);
        map.put(Util.A_B_C_D(""), assessType);
        getProjPropDAO().deleteAssess(map);
        getProjPropDAO().deleteAssessDetail(map);
    }

    /**
     * Builds assessment element tree markup. A null assessID becomes a fixed value, and openFlag
     * takes a second value only when assessID equals the tested value. The flag is written into
     * two segments of the root node.
     */
    public String getAssessElmtTreeCode(String elmtID, String assessID)
    {
        if (assessID == null) assessID = Util.A_B_C_D("");
        String openFlag = Util.A_B_C_D("");
        if (assessID.equals(Util.A_B_C_D(""))) openFlag = Util.A_B_C_D("");
        StringBuffer treeCode = new StringBuffer(Util.A_B_C_D(""));

        treeCode.append(Util.A_B_C_D(""));

        // For the root element value, a root node carrying assessID is written and the children
        // are placed inside it. Any other elmtID writes only that element's children.
        if (elmtID.equals(Util.A_B_C_D("")))
        {
            treeCode.append(new StringBuffer(Util.A_B_C_D(""))
                            .append(openFlag).append(Util.A_B_C_D("")).toString())
                    .append(new StringBuffer(Util.A_B_C_D(""))
                            .append(openFlag).append(Util.A_B_C_D("")).toString())
                    .append(new StringBuffer(Util.A_B_C_D(""))
                            .append(assessID).append(Util.A_B_C_D("")).append(Util.A_B_C_D(""))
                            .append(Util.A_B_C_D("")).toString());

            treeCode.append(getAssessElmtTreeNodes(elmtID, assessID));
            treeCode.append(Util.A_B_C_D(""));
        }
        else
        {
            treeCode.append(getAssessElmtTreeNodes(elmtID, assessID));
        }

        treeCode.append(Util.A_B_C_D(""));
        return treeCode.toString();
    }

    /**
     * Loads the children of elmtID for assessID and writes one entry each. Entries that are not
     * leaves also carry an extra segment and recurse.
     */
    private final String getAssessElmtTreeNodes(String elmtID, String assessID)
    {
        Map map = new HashMap(2);
        map.put(Util.A_B_C_D(""), elmtID);
        map.put(Util.A_B_C_D(""), assessID);
        StringBuffer rtnCode = new StringBuffer();
        List eleList = getProjPropDAO().getAssessElmtChildList(map);
        for (int i = 0; i < eleList.size(); i++)
        {
            FrmAssessElmt elmtBean = (FrmAssessElmt) eleList.get(i);

            if (elmtBean.getEndFlag().equals(Util.A_B_C_D("")))   //leaf node
            {
                rtnCode.append(new StringBuffer(Util.A_B_C_D(""))
                               .append(elmtBean.getElmtID()).append(Util.A_B_C_D("")).toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(Tool.escapeForXML(elmtBean.getElmtName())).append(Util.A_B_C_D(""))
                                .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(Tool.escapeForXML(elmtBean.getElmtName())).append(Util.A_B_C_D(""))
                                .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(assessID).append(Util.A_B_C_D("")).append(elmtBean.getElmtID()).append(Util.A_B_C_D(""))
                                .append(elmtBean.getLvlID()).append(Util.A_B_C_D(""))
                                .toString());
            }
            else
            {
                rtnCode.append(new StringBuffer(Util.A_B_C_D(""))
                               .append(elmtBean.getElmtID())
                               .append(Util.A_B_C_D(""))
                               .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(Tool.escapeForXML(elmtBean.getElmtName())).append(Util.A_B_C_D(""))
                                .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(Tool.escapeForXML(elmtBean.getElmtName())).append(Util.A_B_C_D(""))
                                .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(assessID).append(Util.A_B_C_D("")).append(elmtBean.getElmtID()).append(Util.A_B_C_D(""))
                                .append(elmtBean.getLvlID()).append(Util.A_B_C_D(""))
                                .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(assessID).append(Util.A_B_C_D("")).append(elmtBean.getElmtID()).append(Util.A_B_C_D(""))
                                .toString());

                // The recursion passes the element's own assess type as the second argument
                // instead of the assessID given to this call. The levels below the first are
                // therefore queried with that value and carry it in their entries.
                rtnCode.append(getAssessElmtTreeNodes(elmtBean.getElmtID(), elmtBean.getAssessType()));

                rtnCode.append(Util.A_B_C_D(""));
            }
        }

        return rtnCode.toString();
    }


    /**
     * Same structure as getAssessElmtTreeCode. The root node, however, writes a fixed segment
     * instead of one built from assessID.
     */
    public String getAssessElmtSelTreeCode(String elmtID, String assessID)
    {
        if (assessID == null) assessID = Util.A_B_C_D("");
        String openFlag = Util.A_B_C_D("");
        if (assessID.equals(Util.A_B_C_D(""))) openFlag = Util.A_B_C_D("");
        StringBuffer treeCode = new StringBuffer(Util.A_B_C_D(""));

        treeCode.append(Util.A_B_C_D(""));

        if (elmtID.equals(Util.A_B_C_D("")))
        {
            treeCode.append(new StringBuffer(Util.A_B_C_D(""))
                            .append(openFlag).append(Util.A_B_C_D("")).toString())
                    .append(new StringBuffer(Util.A_B_C_D(""))
                            .append(openFlag).append(Util.A_B_C_D("")).toString())
                    .append(Util.A_B_C_D(""));

            treeCode.append(getAssessElmtSelTreeNodes(elmtID, assessID));
            treeCode.append(Util.A_B_C_D(""));
        }
        else
        {
            treeCode.append(getAssessElmtSelTreeNodes(elmtID, assessID));
        }

        treeCode.append(Util.A_B_C_D(""));
        return treeCode.toString();
    }

    /**
     * The leaf entries here match those of getAssessElmtTreeNodes. Non-leaf entries omit the level
     * ID segment and carry a single segment of assessID and element ID.
     */
    private final String getAssessElmtSelTreeNodes(String elmtID, String assessID)
    {
        Map map = new HashMap(2);
        map.put(Util.A_B_C_D(""), elmtID);
        map.put(Util.A_B_C_D(""), assessID);
        StringBuffer rtnCode = new StringBuffer();
        List eleList = getProjPropDAO().getAssessElmtChildList(map);
        for (int i = 0; i < eleList.size(); i++)
        {
            FrmAssessElmt elmtBean = (FrmAssessElmt) eleList.get(i);

            if (elmtBean.getEndFlag().equals(Util.A_B_C_D("")))   //leaf node
            {
                rtnCode.append(new StringBuffer(Util.A_B_C_D(""))
                               .append(elmtBean.getElmtID()).append(Util.A_B_C_D("")).toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(Tool.escapeForXML(elmtBean.getElmtName())).append(Util.A_B_C_D(""))
                                .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(Tool.escapeForXML(elmtBean.getElmtName())).append(Util.A_B_C_D(""))
                                .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(assessID).append(Util.A_B_C_D("")).append(elmtBean.getElmtID()).append(Util.A_B_C_D(""))
                                .append(elmtBean.getLvlID()).append(Util.A_B_C_D(""))
                                .toString());
            }
            else
            {
                rtnCode.append(new StringBuffer(Util.A_B_C_D(""))
                               .append(elmtBean.getElmtID())
                               .append(Util.A_B_C_D(""))
                               .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(Tool.escapeForXML(elmtBean.getElmtName())).append(Util.A_B_C_D(""))
                                .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(Tool.escapeForXML(elmtBean.getElmtName())).append(Util.A_B_C_D(""))
                                .toString())
                        .append(new StringBuffer(Util.A_B_C_D(""))
                                .append(assessID).append(Util.A_B_C_D("")).append(elmtBean.getElmtID())
                                .append(Util.A_B_C_D("")).toString());

                // As in getAssessElmtTreeNodes, the deeper levels are queried with the element's
                // assess type rather than assessID.
                rtnCode.append(getAssessElmtSelTreeNodes(elmtBean.getElmtID(), elmtBean.getAssessType()));

                rtnCode.append(Util.A_B_C_D(""));
            }
        }

        return rtnCode.toString();
    }


    /**
     * Deletes an element only when it has no children. It then deletes the element's selections
     * and sets the end flag of the parent named by superID.
     */
    public void deleteAssessElmt(String superID, String elmtID, String assessID) throws Exception
    {
        Map map = new HashMap(2);
        map.put(Util.A_B_C_D(""), elmtID);
        map.put(Util.A_B_C_D(""), assessID);

        // A positive count stops the method with a fixed-message exception before anything is
        // deleted.
        int childCount = getProjPropDAO().getAssessElmtChildCount(map);
        if (childCount > 0)
        {
            throw new Exception(Util.A_B_C_D(""));
        }

        // The map is refilled with the same values before the delete calls and the recount.
        map.put(Util.A_B_C_D(""), elmtID);
        map.put(Util.A_B_C_D(""), assessID);
        getProjPropDAO().deleteAssessElmt(map);
        getProjPropDAO().deleteAssessElmtSel(map);

        // The recount after the deletion picks which of two end-flag values the parent superID
        // gets. The bean's assessType is filled with assessID.
        childCount = getProjPropDAO().getAssessElmtChildCount(map);
        if (childCount > 0)
        {
            FrmAssessElmt elmtBean = new FrmAssessElmt();
            elmtBean.setAssessType(assessID);
            elmtBean.setElmtID(superID);
            elmtBean.setEndFlag(Util.A_B_C_D(""));
            getProjPropDAO().updateAssessElmtEndFlag(elmtBean);
        }
        else
        {
            FrmAssessElmt elmtBean = new FrmAssessElmt();
            elmtBean.setAssessType(assessID);
            elmtBean.setElmtID(superID);
            elmtBean.setEndFlag(Util.A_B_C_D(""));
            getProjPropDAO().updateAssessElmtEndFlag(elmtBean);
        }
    }

    /**
     * Inserts and then updates elements under pElmtID, then recounts the children of pElmtID and
     * sets its end flag to one of two values depending on whether the count is positive.
     */
    public void saveAssessElmt(String pElmtID, String pAssessID, List insertList, List updateList) throws Exception
    {
        if (insertList.size() > 0)
        {
            for (int i = 0; i < insertList.size(); i++)
            {
                FrmAssessElmt projPropAssessElmtBean = (FrmAssessElmt) insertList.get(i);
                getProjPropDAO().insertAssessElmt(projPropAssessElmtBean);
            }
        }
        if (updateList.size() > 0)
        {
            for (int i = 0; i < updateList.size(); i++)
            {
                FrmAssessElmt projPropAssessElmtBean = (FrmAssessElmt) updateList.get(i);
                getProjPropDAO().updateAssessElmt(projPropAssessElmtBean);
            }
        }

        Map map = new HashMap(2);
        map.put(Util.A_B_C_D(""), pElmtID);
        map.put(Util.A_B_C_D(""), pAssessID);
        // The count is taken after the writes, so it includes the elements just inserted.
        int childCount = getProjPropDAO().getAssessElmtChildCount(map);
        if (childCount > 0)
        {
            FrmAssessElmt elmtBean = new FrmAssessElmt();
            elmtBean.setAssessType(pAssessID);
            elmtBean.setElmtID(pElmtID);
            elmtBean.setEndFlag(Util.A_B_C_D(""));
            getProjPropDAO().updateAssessElmtEndFlag(elmtBean);
        }
        else
        {
            FrmAssessElmt elmtBean = new FrmAssessElmt();
            elmtBean.setAssessType(pAssessID);
            elmtBean.setElmtID(pElmtID);
            elmtBean.setEndFlag(Util.A_B_C_D(""));
            getProjPropDAO().updateAssessElmtEndFlag(elmtBean);
        }
    }

    /**
     * Derives the next level ID from a parent level and its current last child. Null arguments
     * become a fixed value first.
     */
    public String getNewLevelID(String superLevelID, String lastLevelID)
    {
        if (superLevelID == null)
        {
            superLevelID = Util.A_B_C_D("");
        }

        if (lastLevelID == null)
        {
            lastLevelID = Util.A_B_C_D("");
        }

        String rtnLevelID = Util.A_B_C_D("");

        // When lastLevelID equals the tested value, the result is the parent level followed by a
        // fixed first suffix.
        if (lastLevelID.equals(Util.A_B_C_D("")))
        {
            rtnLevelID = new StringBuffer(superLevelID).append(Util.A_B_C_D("")).toString();
        }
        else
        {
            // lastLevelID must have at least four characters, and its last four must parse as an
            // integer. For example, a last four of 0012 becomes 13, is appended after a fixed
            // prefix, is cut to four characters and is then appended to superLevelID.
            String tempID = lastLevelID.substring(lastLevelID.length() - 4);
            int iTempID = Integer.parseInt(tempID);
            int iNewID = iTempID + 1;

            String tempNewID = new StringBuffer(Util.A_B_C_D("1234")).append(iNewID).toString();
            tempNewID = tempNewID.substring(tempNewID.length() - 4);

            rtnLevelID = new StringBuffer(superLevelID).append(tempNewID).toString();
        }
        return rtnLevelID;
    }

    /**
     * Deletes selections through a map of element ID and assessment ID, while the overload below
     * passes a bean to the DAO.
     */
    public void deleteAssessElmtSel(String elmtID, String assessID) throws Exception
    {
        Map map = new HashMap(2);
        map.put(Util.A_B_C_D(""), elmtID);
        map.put(Util.A_B_C_D(""), assessID);
        getProjPropDAO().deleteAssessElmtSel(map);
    }

    public void deleteAssessElmtSel(FrmAssessElmtSel frmAssessElmtSelBean) throws Exception
    {
        getProjPropDAO().deleteAssessElmtSel(frmAssessElmtSelBean);
    }

    /**
     * Inserts first, then updates, one DAO call per bean. There is no delete step.
     */
    public void saveAssessElmtSel(List insertList, List updateList) throws Exception
    {
        if (insertList.size() > 0)
        {
            for (int i = 0; i < insertList.size(); i++)
            {
                FrmAssessElmtSel frmAssessElmtSelBean = (FrmAssessElmtSel) insertList.get(i);
                getProjPropDAO().insertAssessElmtSel(frmAssessElmtSelBean);
            }
        }
        if (updateList.size() > 0)
        {
            for (int i = 0; i < updateList.size(); i++)
            {
                FrmAssessElmtSel frmAssessElmtSelBean = (FrmAssessElmtSel) updateList.get(i);
                getProjPropDAO().updateAssessElmtSel(frmAssessElmtSelBean);
            }
        }
    }

    /**
     * Builds a flat assessment list for one type. A null type becomes a fixed value and decides
     * openFlag, which is written into the root node twice.
     */
    public String getAssessTreeCode(String assessType)
    {
        if (assessType == null) assessType = Util.A_B_C_D("");
        String openFlag = Util.A_B_C_D("");
        if (assessType.equals(Util.A_B_C_D(""))) openFlag = Util.A_B_C_D("");
        StringBuffer treeCode = new StringBuffer(Util.A_B_C_D(""));
        treeCode.append(Util.A_B_C_D(""));
        treeCode.append(new StringBuffer(Util.A_B_C_D(""))
                        .append(openFlag).append(Util.A_B_C_D("")).toString())
                .append(new StringBuffer(Util.A_B_C_D(""))
                        .append(openFlag).append(Util.A_B_C_D("")).toString())
                .append(Util.A_B_C_D(""));

        treeCode.append(getAssessTreeNodes(assessType));

        treeCode.append(Util.A_B_C_D(""));

        treeCode.append(Util.A_B_C_D(""));
        return treeCode.toString();
    }

    /**
     * Each assessment becomes one entry. Its ID appears in the opening and in a final segment that
     * pairs the type with the ID, and its escaped name appears twice.
     */
    private final String getAssessTreeNodes(String assessType)
    {
        StringBuffer rtnCode = new StringBuffer();

        List assessList = getProjPropDAO().getAssessList(assessType);
        for (int i = 0; i < assessList.size(); i++)
        {
            FrmAssess frmAssessBean = (FrmAssess) assessList.get(i);

            rtnCode.append(new StringBuffer(Util.A_B_C_D(""))
                           .append(frmAssessBean.getAssessID()).append(Util.A_B_C_D("")).toString())
                    .append(new StringBuffer(Util.A_B_C_D(""))
                            .append(Tool.escapeForXML(frmAssessBean.getAssessName())).append(Util.A_B_C_D(""))
                            .toString())
                    .append(new StringBuffer(Util.A_B_C_D(""))
                            .append(Tool.escapeForXML(frmAssessBean.getAssessName())).append(Util.A_B_C_D(""))
                            .toString())
                    .append(new StringBuffer(Util.A_B_C_D(""))
                            .append(frmAssessBean.getAssessType()).append(Util.A_B_C_D("")).append(frmAssessBean.getAssessID())
                            .append(Util.A_B_C_D("")).toString());
        }

        return rtnCode.toString();
    }

    /**
     * Deletes and then inserts detail rows. Each DAO call is wrapped separately, so the first
     * failure is logged and stops the method with a fixed message after the earlier rows have been
     * processed.
     */
    public void saveAssessDetail(List deleteList, List insertList) throws Exception
    {
        if (deleteList.size() > 0)
        {
            for (int i = 0; i < deleteList.size(); i++)
            {
                try
                {
                    FrmAssessDetail frmAssessDetailBean = (FrmAssessDetail) deleteList.get(i);
                    getProjPropDAO().deleteAssessDetail(frmAssessDetailBean);
                }
                catch (Exception e)
                {
                    getLogger().error(e.getMessage());
                    throw new Exception(Util.A_B_C_D(""));
                }
            }
        }

        if (insertList.size() > 0)
        {
            for (int i = 0; i < insertList.size(); i++)
            {
                try
                {
                    FrmAssessDetail frmAssessDetailBean = (FrmAssessDetail) insertList.get(i);

                    getProjPropDAO().insertAssessDetail(frmAssessDetailBean);
                }
                catch (Exception e)
                {
                    getLogger().error(e.getMessage());
                    throw new Exception(Util.A_B_C_D(""));
                }
            }
        }
    }

    public void updateAssessFormula(FrmAssess frmAssessBean) throws Exception
    {
        try
        {
            Map map = new HashMap(2);
            map.put(Util.A_B_C_D(""), frmAssessBean.getAssessID());
            map.put(Util.A_B_C_D(""), frmAssessBean.getAssessType());
            // formulaCon must be non-null. Otherwise replaceAll throws, and the catch below turns
            // that into the fixed-message exception.
            String rString = frmAssessBean.getFormulaCon();

            List detailList = getProjPropDAO().getAssessDetailList(map);
            if (detailList.size() > 0)
            {
                for (int i = 0; i < detailList.size(); i++)
                {
                    FrmAssessDetail frmAssessDetailBean = (FrmAssessDetail) detailList.get(i);
                    // Each detail's trimmed element name, wrapped in fixed text, is replaced by
                    // its trimmed element ID wrapped in fixed text. String.replaceAll reads the
                    // pattern as a regular expression and treats $ and backslash in the
                    // replacement as special. Replacements run in detail-list order, so a later
                    // pattern sees the text left by earlier ones.
                    rString = rString.replaceAll
                            (new StringBuffer(Util.A_B_C_D(""))
                            .append(frmAssessDetailBean.getElmtName().trim()).append(Util.A_B_C_D(""))
                            .toString(), new StringBuffer(Util.A_B_C_D(""))
                            .append(frmAssessDetailBean.getElmtID().trim()).append(Util.A_B_C_D(""))
                            .toString());
                }
            }
            // The result is stored as formulaDef while formulaCon keeps the entered text. Both go
            // to the DAO in one update.
            frmAssessBean.setFormulaDef(rString);
            getProjPropDAO().updateAssessFormula(frmAssessBean);
        }
        catch (Exception e)
        {
            getLogger().error(e.getMessage());
            throw new Exception(Util.A_B_C_D(""));
        }
    }
}
