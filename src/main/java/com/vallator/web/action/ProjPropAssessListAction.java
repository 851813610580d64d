/*
 * Serves a Struts page with two grid tables of assessment rows for a project property, plus the
 * AJAX events that edit them. The list action copies request parameters and a session value into
 * the session, and the table callbacks later read those session values back as query and save
 * conditions, so list must run first in a session. Both tables share the one column layout built
 * by initTable but are filled from two different DAO queries. selectValues copies marked rows of
 * one table into another table from the session data map and deletes them from the source.
 * saveTableData writes one table's rows through the business object, then refills the left table.
 */
package com.vallator.web.action;

import com.vallator.domain.dto.FrmProjPropAssess;
import com.galrotro.common.Util;
import com.framework.ajax.base.ColumnTitle;
import com.framework.ajax.base.Dataset;
import com.framework.ajax.base.DatasetField;
import com.framework.ajax.base.EventReturnInfo;
import com.framework.ajax.base.TableCell;
import com.framework.ajax.base.TableData;
import com.framework.ajax.base.TableRow;
import com.framework.ajax.base.TableTitle;
import com.framework.ajax.core.ITableDataFacade;
import com.framework.ajax.core.TableDataImpl;
import com.framework.ajax.extend.TableDataExchange;
import com.framework.ajax.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProjPropAssessListAction extends VallaTorBaseViewModelAction {

    public ProjPropAssessListAction(){
        super(Util.A_B_C_D(""));
    }

    /**
     * Stores the page's three request parameters and one existing session value under session
     * keys, so the later table callbacks can read them without the request carrying them again.
     */
    public ActionForward list(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request, HttpServletResponse response) throws Exception {
        String propertyID = request.getParameter(Util.A_B_C_D(""));
        String propertyName = request.getParameter(Util.A_B_C_D(""));
        String propertyValue = request.getParameter(Util.A_B_C_D(""));
        // This value comes from the session, not the request, so an earlier request must have set
        // it; if it is absent it is null here.
        String factorID = (String)request.getSession().getAttribute(Util.A_B_C_D(""));

        // Per the Servlet API, setting an attribute to null removes it, so a missing request
        // parameter clears the matching session value rather than keeping an old one.
        request.getSession(true).setAttribute(Util.A_B_C_D(""), propertyID);
        request.getSession(true).setAttribute(Util.A_B_C_D(""), propertyName);
        request.getSession(true).setAttribute(Util.A_B_C_D(""), propertyValue);
        request.getSession(true).setAttribute(Util.A_B_C_D(""), factorID);

        return mapping.findForward(Util.A_B_C_D(""));
    }

    /**
     * Both recognised table IDs get the same column layout from initTable; any other tableId
     * leaves tableData untouched.
     */
    public void initTableStruct(HttpServletRequest request, String tableId, TableData tableData) {
        if(tableId.equals(Util.A_B_C_D(""))){
            this.initTable(tableId, tableData);
        }
        else if(tableId.equals(Util.A_B_C_D(""))){
            this.initTable(tableId, tableData);
        }
    }

    /**
     * Dispatches to the left or right query by tableId; an unrecognised ID loads no rows.
     */
    public void retrieveTableData(HttpServletRequest request, String tableId, TableData tableData) {
        if(tableId.equals(Util.A_B_C_D(""))){
            this.retrieveLeftTable(request, tableId, tableData);
        }
        else if(tableId.equals(Util.A_B_C_D(""))){
            this.retrieveRightTable(request, tableId, tableData);
        }
    }

    /**
     * Builds six dataset fields, each paired with a level-1 column title, then attaches them, the
     * title tree and extra HTML properties to tableData.
     */
    public void initTable(String tableId, TableData tableData){
        Dataset dataset=new Dataset();

        DatasetField field0=new DatasetField(Util.A_B_C_D(""));

        TableTitle tableTitle = new TableTitle();
        // A single header level, matching the level 1 given to every column title below.
        tableTitle.setMaxLevel(1);

        ColumnTitle columnTitle0 = new ColumnTitle();
        field0=new DatasetField(Util.A_B_C_D(""));
        // The real column name is set to the field ID itself, as it is for every field here.
        field0.setRealColumnName(field0.getFieldID());
        field0.setDataType(Util.A_B_C_D(""));
        field0.setShowType(Util.A_B_C_D(""));
        // Only this field and field4 get an explicit width; this one is also the only field
        // explicitly made visible.
        field0.setFieldWidth(50);
        field0.setVisible(true);
        field0.setSynCellChange(true);
        dataset.addDatasetField(field0);

        columnTitle0 = new ColumnTitle();
        columnTitle0.setColumnLevel(1);
        // The header text wraps the tableId between two constants, so each of the two tables shows
        // a different first column heading.
        columnTitle0.setColumnName(new StringBuffer(Util.A_B_C_D("")).append(tableId).append(Util.A_B_C_D("")).toString());
        columnTitle0.setFieldID(Util.A_B_C_D(""));
        tableTitle.addColumnTitle(columnTitle0);

        // Fields 1 to 3 and field5 are hidden, but rows still carry cells for them, which the save
        // and move code reads and writes.
        DatasetField field1=new DatasetField(Util.A_B_C_D(""));
        field1.setRealColumnName(field1.getFieldID());
        field1.setDataType(Util.A_B_C_D(""));
        field1.setVisible(false);
        field1.setSynCellChange(true);
        dataset.addDatasetField(field1);

        columnTitle0 = new ColumnTitle();
        columnTitle0.setColumnLevel(1);
        columnTitle0.setColumnName(Util.A_B_C_D(""));
        columnTitle0.setFieldID(Util.A_B_C_D(""));
        tableTitle.addColumnTitle(columnTitle0);

        DatasetField field2=new DatasetField(Util.A_B_C_D(""));
        field2.setRealColumnName(field2.getFieldID());
        field2.setDataType(Util.A_B_C_D(""));
        field2.setVisible(false);
        field2.setSynCellChange(true);
        dataset.addDatasetField(field2);

        columnTitle0 = new ColumnTitle();
        columnTitle0.setColumnLevel(1);
        columnTitle0.setColumnName(Util.A_B_C_D(""));
        columnTitle0.setFieldID(Util.A_B_C_D(""));
        tableTitle.addColumnTitle(columnTitle0);

        DatasetField field3=new DatasetField(Util.A_B_C_D(""));
        field3.setRealColumnName(field3.getFieldID());
        field3.setDataType(Util.A_B_C_D(""));
        field3.setVisible(false);
        field3.setSynCellChange(true);
        dataset.addDatasetField(field3);

        columnTitle0 = new ColumnTitle();
        columnTitle0.setColumnLevel(1);
        columnTitle0.setColumnName(Util.A_B_C_D(""));
        columnTitle0.setFieldID(Util.A_B_C_D(""));
        tableTitle.addColumnTitle(columnTitle0);

        DatasetField field4=new DatasetField(Util.A_B_C_D(""));
        field4.setRealColumnName(field4.getFieldID());
        field4.setDataType(Util.A_B_C_D(""));
        // Visibility is not set for this field, so it keeps whatever DatasetField defaults to.
        field4.setFieldWidth(200);
        field4.setSynCellChange(true);
        dataset.addDatasetField(field4);

        columnTitle0 = new ColumnTitle();
        columnTitle0.setColumnLevel(1);
        columnTitle0.setColumnName(Util.A_B_C_D(""));
        columnTitle0.setFieldID(Util.A_B_C_D(""));
        tableTitle.addColumnTitle(columnTitle0);

        DatasetField field5=new DatasetField(Util.A_B_C_D(""));
        field5.setRealColumnName(field5.getFieldID());
        field5.setDataType(Util.A_B_C_D(""));
        field5.setVisible(false);
        field5.setSynCellChange(true);
        dataset.addDatasetField(field5);

        columnTitle0 = new ColumnTitle();
        columnTitle0.setColumnLevel(1);
        columnTitle0.setColumnName(Util.A_B_C_D(""));
        columnTitle0.setFieldID(Util.A_B_C_D(""));
        tableTitle.addColumnTitle(columnTitle0);

        tableData.setDataset(dataset);
        // No row-check column is drawn for either table.
        tableData.setCanCheck(false);
        tableData.setTableTitle(tableTitle);

        HashMap extendHTMLProperties = new HashMap(2);
        extendHTMLProperties.put(Util.A_B_C_D(""), Util.A_B_C_D(""));
        // The second property embeds the tableId, giving each rendered table its own value.
        extendHTMLProperties.put(Util.A_B_C_D(""), new StringBuffer(Util.A_B_C_D("")).append(tableId).toString());
        tableData.setExtendHTMLProperties(extendHTMLProperties);
    }

    /**
     * Loads the left table using the three values list stored in the session as query conditions.
     */
    public void retrieveLeftTable(HttpServletRequest request, String tableId, TableData tableData){
        String propertyName = (String)request.getSession().getAttribute(Util.A_B_C_D(""));
        String propertyID = (String)request.getSession().getAttribute(Util.A_B_C_D(""));
        String factorID = (String)request.getSession().getAttribute(Util.A_B_C_D(""));

        Map condMap = new HashMap(3);
        condMap.put(Util.A_B_C_D(""), factorID);
        condMap.put(Util.A_B_C_D(""), propertyName);
        condMap.put(Util.A_B_C_D(""), propertyID);

        // The DAO call sits outside the try, so a query failure propagates to the caller instead
        // of being logged.
        List list =  this.getVallaTorBoFactor(request).getProjPropDAO().getProjPropAssessList(condMap);

        try{
            // Rows are cleared before filling; if the fill throws, the error is only logged and
            // the table can be left empty or partly filled with nothing reported to the client.
            tableData.removeTableRows();
            TableDataExchange.initDataFromObjectList(tableData, list);
        }
        catch(Exception ex){
           getLogger().error(ex.getMessage(), ex);
        }
    }

    /**
     * Same session conditions as the left table, but a different DAO query fills this table.
     */
    public void retrieveRightTable(HttpServletRequest request, String tableId, TableData tableData){
        String propertyName = (String)request.getSession().getAttribute(Util.A_B_C_D(""));
        String propertyID = (String)request.getSession().getAttribute(Util.A_B_C_D(""));
        String factorID = (String)request.getSession().getAttribute(Util.A_B_C_D(""));

        Map condMap = new HashMap(3);
        condMap.put(Util.A_B_C_D(""), propertyName);
        condMap.put(Util.A_B_C_D(""), propertyID);
        condMap.put(Util.A_B_C_D(""), factorID);

        List list =  this.getVallaTorBoFactor(request).getProjPropDAO().getProjAssessList(condMap);

        try{
            tableData.removeTableRows();
            TableDataExchange.initDataFromObjectList(tableData, list);
        }
        catch(Exception ex){
           getLogger().error(ex.getMessage(), ex);
        }
    }

    /**
     * 保存表格。<br>
     * @param request 客户提交请求对象
     * @param tableId 表格标识
     * @param tableData 现有的表格模型
     */
    public String saveTableData(HttpServletRequest request, String tableId, TableData tableData){
        // Only one table ID is saved; for any other ID nothing is written and null is returned.
        if(tableId.equals(Util.A_B_C_D(""))){
            String errorMsg=this.saveTable(request, tableData);
            // A null or blank message counts as success, and the left table is then reloaded so
            // the grid reflects the stored data.
            if(errorMsg!=null&&!errorMsg.trim().equals(Util.A_B_C_D("")))
                return errorMsg;
            else{
                this.retrieveLeftTable(request, tableId, tableData);
            }
        }
        return null;
    }

    /**
     * save row modify Informations to database.<br>
     */
    public String saveTable(HttpServletRequest request, TableData tableData){
        // Returns null on success or an error text on failure; rows are collected into form
        // objects, saved in one call, then their statuses are settled.
        List list = new ArrayList();
        List rowList=tableData.getTableRows();
        // With a null or empty row list the business object is never called and null is returned.
        if(rowList!=null&&rowList.size()>0){
            for(int i_modify=0;i_modify<rowList.size();i_modify++){
                TableRow tableRow = (TableRow)rowList.get(i_modify);
                FrmProjPropAssess frm = new FrmProjPropAssess();
                frm.setFactorID(tableRow.getTableCell(Util.A_B_C_D("")).getRealValue());
                frm.setFactorValue(tableRow.getTableCell(Util.A_B_C_D("")).getRealValue());
                frm.setAssessID(tableRow.getTableCell(Util.A_B_C_D("")).getRealValue());
                frm.setAssessName(tableRow.getTableCell(Util.A_B_C_D("")).getRealValue());
                frm.setAssessType(tableRow.getTableCell(Util.A_B_C_D("")).getRealValue());
                // Rows with this status are left out of the save list, though their cells were
                // already read.
                if(tableRow.getRowStatus().equals(Util.A_B_C_D("")))
                    continue;
                list.add(frm);
            }

            HashMap map = new HashMap(3);
            // The save conditions are three session values, set by list, rather than anything in
            // the rows.
            map.put(Util.A_B_C_D(""), request.getSession().getAttribute(Util.A_B_C_D("")));
            map.put(Util.A_B_C_D(""), request.getSession().getAttribute(Util.A_B_C_D("")));
            map.put(Util.A_B_C_D(""), request.getSession().getAttribute(Util.A_B_C_D("")));
            try{
                // The list may be empty if every row was skipped; the save is still called with
                // it.
                this.getVallaTorBoFactor(request).saveProjPropAssess(map, list);

            } catch(Exception e){
                // Returning here skips the status loop below, so on failure every row keeps its
                // status; toString covers exceptions without a message.
                return e.getMessage() != null ? e.getMessage() : e.toString();
            }

            // After a successful save, rows with one status are removed from the model and all
            // others get a single status.
            for(int i_modify=0;i_modify<rowList.size();i_modify++){
                TableRow tableRow = (TableRow)rowList.get(i_modify);
                if(tableRow.getRowStatus().equals(Util.A_B_C_D(""))){
                    tableData.removeTableRow(tableRow.getRowID());
                    continue;
                }
                tableRow.setRowStatus(Util.A_B_C_D(""));
            }
        }
        return null;
    }

    /**
     * Sets one cell of every row in the requested table to one of two constants and answers with
     * update-row XML for each row.
     */
    public ActionForward checkAll(ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        // The encoding is set before any parameter is read, since it has to come first to affect
        // decoding.
        request.setCharacterEncoding(Util.A_B_C_D(""));
        Map dataMap = this.getDataMap(request);
        // With no data map in the session the client only receives the session-expiry script, and
        // no table is touched.
        if(dataMap==null){
            response.setContentType(Util.A_B_C_D(""));
            EventReturnInfo eventReturnInfo=new EventReturnInfo();
            eventReturnInfo.setScript(sessionExpireScript);
            response.getWriter().write(this.getEventReturnInfo(eventReturnInfo));
            // Returning null tells Struts the response has already been written, so no forward
            // happens.
            return null;
        }

        EventReturnInfo eventReturnInfo=new EventReturnInfo();
        ITableDataFacade tableFacade=new TableDataImpl();
        TableData tableData=(TableData)dataMap.get(request.getParameter(Util.A_B_C_D("")));
        String cellValue="";
        // The chosen value depends on this parameter, which must be present, since equals is
        // called on it directly.
        if(request.getParameter(Util.A_B_C_D("")).equals(Util.A_B_C_D("")))
            cellValue=Util.A_B_C_D("");
        else
            cellValue=Util.A_B_C_D("");
        List rowList=tableData.getTableRows();
        if(rowList!=null&&rowList.size()>0){
            for(int rowIndex=0;rowIndex<rowList.size();rowIndex++){
                TableRow tableRow=(TableRow)rowList.get(rowIndex);
                // Real and show values are both set so the server model and the client display
                // agree.
                tableRow.getTableCell(Util.A_B_C_D("")).setRealValue(cellValue);
                tableRow.getTableCell(Util.A_B_C_D("")).setShowValue(cellValue);
                tableRow.setRowStatus(Util.A_B_C_D(""));
                // Every row is sent back, so the client redraws the whole table, not only changed
                // rows.
                eventReturnInfo.addTableRow(tableFacade.getUpdateRowXML(tableRow));
            }
        }
        response.setContentType(Util.A_B_C_D(""));
        response.getWriter().write(this.getEventReturnInfo(eventReturnInfo));
        return null;
    }

    /**
     * For each marked row of the named table, may add a copy to another table in the data map,
     * then deletes the source row; the reply bundles the insert and delete XML.
     */
    public ActionForward selectValues(ActionMapping mapping, ActionForm form,
                                      HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        request.setCharacterEncoding(Util.A_B_C_D(""));
        Map dataMap = this.getDataMap(request);
        if(dataMap==null){
            response.setContentType(Util.A_B_C_D(""));
            EventReturnInfo eventReturnInfo=new EventReturnInfo();
            eventReturnInfo.setScript(sessionExpireScript);
            response.getWriter().write(this.getEventReturnInfo(eventReturnInfo));
            return null;
        }

        ITableDataFacade tableFacade=new TableDataImpl();
        String relateTableID=request.getParameter(Util.A_B_C_D(""));
        // relateTableID must name a table present in the data map, as its rows are read without a
        // null check.
        List rowList=((TableData)dataMap.get(relateTableID)).getTableRows();

        EventReturnInfo eventReturnInfo=new EventReturnInfo();
        if(rowList!=null&&rowList.size()>0){
            for(int rowIndex=0;rowIndex<rowList.size();rowIndex++){
                TableRow tableRow=(TableRow)rowList.get(rowIndex);
                // A row is handled only when this cell equals the marker constant; other rows are
                // left alone.
                if(tableRow.getTableCell(Util.A_B_C_D("")).getRealValue().equals(Util.A_B_C_D(""))){
                    // A copy is made only when the row lacks this status and the source is the
                    // first recognised table; the target table comes from a fixed data map key.
                    if(!tableRow.getRowStatus().equals(Util.A_B_C_D(""))&&relateTableID.equals(Util.A_B_C_D(""))){
                        TableData tableData=(TableData)dataMap.get(Util.A_B_C_D(""));
                        Dataset dataset=tableData.getDataset();

                        // The new row gets a unique ID and one empty cell for every field of the
                        // target dataset, so every getTableCell call below finds a cell.
                        TableRow newRow=new TableRow(String.valueOf(Tools.getUniqueID()));
                        for(int dsIndex=0;dsIndex<dataset.getDatasetFields().size();dsIndex++){
                            DatasetField dsField=(DatasetField)dataset.getDatasetFields().get(dsIndex);
                            TableCell cell=new TableCell();
                            cell.setFieldID(dsField.getFieldID());
                            newRow.addTableCell(cell);
                        }
                        // Three cells of the copy take the values list stored in the session,
                        // rather than source-row values.
                        newRow.getTableCell(Util.A_B_C_D("")).setRealValue((String)request.getSession().getAttribute(Util.A_B_C_D("")));
                        newRow.getTableCell(Util.A_B_C_D("")).setRealValue((String)request.getSession().getAttribute(Util.A_B_C_D("")));
                        newRow.getTableCell(Util.A_B_C_D("")).setRealValue((String)request.getSession().getAttribute(Util.A_B_C_D("")));
                        newRow.getTableCell(Util.A_B_C_D("")).setRealValue(tableRow.getTableCell(Util.A_B_C_D("")).getRealValue());
                        newRow.getTableCell(Util.A_B_C_D("")).setRealValue(tableRow.getTableCell(Util.A_B_C_D("")).getRealValue());
                        newRow.getTableCell(Util.A_B_C_D("")).setShowValue(tableRow.getTableCell(Util.A_B_C_D("")).getShowValue());
                        // This cell is reset to a constant in both real and show value instead of
                        // being copied.
                        newRow.getTableCell(Util.A_B_C_D("")).setRealValue(Util.A_B_C_D(""));
                        newRow.getTableCell(Util.A_B_C_D("")).setShowValue(Util.A_B_C_D(""));

                        tableData.addTableRow(newRow);
                        // The status is set through the target table's own lookup after the row is
                        // added.
                        tableData.getTableRow(newRow.getRowID()).setRowStatus(Util.A_B_C_D(""));
                        eventReturnInfo.addTableRow(tableFacade.getInsertRowXML(newRow, newRow.getRowID()));
                    }
                    else if(!tableRow.getRowStatus().equals(Util.A_B_C_D(""))&&relateTableID.equals(Util.A_B_C_D(""))){
                        TableData tableData=(TableData)dataMap.get(Util.A_B_C_D(""));
                        Dataset dataset=tableData.getDataset();

                        TableRow newRow=new TableRow(String.valueOf(Tools.getUniqueID()));
                        for(int dsIndex=0;dsIndex<dataset.getDatasetFields().size();dsIndex++){
                            DatasetField dsField=(DatasetField)dataset.getDatasetFields().get(dsIndex);
                            TableCell cell=new TableCell();
                            cell.setFieldID(dsField.getFieldID());
                            newRow.addTableCell(cell);
                        }
                        newRow.getTableCell(Util.A_B_C_D("")).setRealValue(tableRow.getTableCell(Util.A_B_C_D("")).getRealValue());
                        newRow.getTableCell(Util.A_B_C_D("")).setShowValue(tableRow.getTableCell(Util.A_B_C_D("")).getShowValue());
                        newRow.getTableCell(Util.A_B_C_D("")).setRealValue(tableRow.getTableCell(Util.A_B_C_D("")).getRealValue());
                        newRow.getTableCell(Util.A_B_C_D("")).setShowValue(tableRow.getTableCell(Util.A_B_C_D("")).getShowValue());
                        newRow.getTableCell(Util.A_B_C_D("")).setRealValue(Util.A_B_C_D(""));
                        newRow.getTableCell(Util.A_B_C_D("")).setShowValue(Util.A_B_C_D(""));

                        tableData.addTableRow(newRow);
                        tableData.getTableRow(newRow.getRowID()).setRowStatus(Util.A_B_C_D(""));
                        eventReturnInfo.addTableRow(tableFacade.getInsertRowXML(newRow, newRow.getRowID()));
                    }
                    // Whether or not a copy was made, each marked row is flagged and a delete-row
                    // entry is sent for it in the source table.
                    tableRow.setRowStatus(Util.A_B_C_D(""));
                    eventReturnInfo.addTableRow(tableFacade.getDeleteRowXML(relateTableID, tableRow.getRowID()));
                }
            }
        }
        response.setContentType(Util.A_B_C_D(""));
        response.getWriter().write(this.getEventReturnInfo(eventReturnInfo));
        return null;
    }

}
