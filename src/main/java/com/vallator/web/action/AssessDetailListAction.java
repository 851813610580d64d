/*
 * Serves a pair of side-by-side tables for one assessment, moves checked rows between them, and
 * saves the moves. `list` copies two request parameters into the session, and the retrieve methods
 * read them back later, so `list` must run before either table is filled. `initTableStruct` and
 * `retrieveTableData` dispatch on the table ID. Both IDs get the same four-column structure, and
 * each is filled from its own DAO query. `selectValues` copies checked rows into the other table
 * held in the session data map and marks the source rows with a status. The shared save listener
 * then turns those statuses into a `saveAssessDetail` call and reconciles the rows.
 */
package com.vallator.web.action;

import com.vallator.domain.dto.FrmAssessDetail;
import com.galrotro.common.Util;
import com.framework.ajax.base.ColumnTitle;
import com.framework.ajax.base.Dataset;
import com.framework.ajax.base.DatasetField;
import com.framework.ajax.base.EventInfo;
import com.framework.ajax.base.EventReturnInfo;
import com.framework.ajax.base.TableCell;
import com.framework.ajax.base.TableData;
import com.framework.ajax.base.TableRow;
import com.framework.ajax.base.TableTitle;
import com.framework.ajax.core.ITableDataFacade;
import com.framework.ajax.core.TableDataImpl;
import com.framework.ajax.eventlistener.TableEventListener;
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

/**
 * @description 评估明细记录管理
 *
 */
public class AssessDetailListAction extends VallaTorBaseViewModelAction {
    protected static final String LEFT_TABLE = "LeftTable";
    protected static final String RIGHT_TABLE = "RightTable";
    /**
     * One listener instance is registered on every table built by `initTable`, so both tables
     * share it. It keeps all its working data in locals, and the only state it touches is the
     * `TableData` taken from the event.
     */
    TableEventListener saveListener = new TableEventListener() {
        public EventReturnInfo executeEvent(HttpServletRequest request,
                EventInfo eventInfo) throws Exception {
            EventReturnInfo info = new EventReturnInfo();
            // The table being saved is looked up in the event's data map by the event's own table
            // ID, so one listener serves either table.
            TableData tableData = (TableData) eventInfo.getDataMap().get(
                    eventInfo.getTableID());
            List delList = new ArrayList();
            List addList = new ArrayList();
            List list = tableData.getTableRows();
            // When the table has no rows, the save and reconcile steps are skipped entirely. The
            // script and alert at the end are still set, so the caller gets the same as after a
            // save.
            if (list != null && list.size() > 0) {
                // A `FrmAssessDetail` is built from the four cells of every row. Only rows whose
                // status matches one of the two compared values are kept in a list; the objects
                // built for all other rows are dropped.
                for (int i = 0; i < list.size(); i++) {
                    TableRow tableRow = (TableRow) list.get(i);
                    FrmAssessDetail frmAssessDetail = new FrmAssessDetail();
                    frmAssessDetail.setAssessID(tableRow.getTableCell(
                            Util.A_B_C_D("bsrgxwPD")).getRealValue());                                
                    frmAssessDetail.setElmtID(tableRow.getTableCell(
                            Util.A_B_C_D("fnpxNB")).getRealValue());                                
                    frmAssessDetail.setElmtName(tableRow.getTableCell(
                            Util.A_B_C_D("fnpxKelc")).getRealValue());                                
                    frmAssessDetail.setAssessType(tableRow.getTableCell(
                            Util.A_B_C_D("bsrgxwS\u007fym")).getRealValue());                                
                    if (tableRow.getRowStatus().equals(Util.A_B_C_D("2")))
                        addList.add(frmAssessDetail);
                    if (tableRow.getRowStatus().equals(Util.A_B_C_D("4")))
                        delList.add(frmAssessDetail);
                }
                // If no row had either status, the listener returns the alert alone. The save call
                // and the script at the end are skipped.
                if (addList.size() <= 0 && delList.size() <= 0) {
                    // Nothing in the session table is changed on this path, so row statuses stay
                    // as they were.
                    info.setAlertInfo(Util.A_B_C_D("\u6ca2\u6709\u53ee\u4fdf\u5b5d\u7682\u6577\u636a\uff0a"));
                    return info;
                }
                try {
                    // Rows moved into the element table leave the details, and rows moved out of
                    // it join them, so that table's lists are saved the other way round.
                    if (eventInfo.getTableID().equals(Util.A_B_C_D("SiflqRhfem")))
                        getVallaTorBoFactor(request).saveAssessDetail(addList,
                                delList);
                    else
                        getVallaTorBoFactor(request).saveAssessDetail(delList,
                                addList);
                } catch (Exception e) {
                    info.setAlertInfo(e.getMessage());
                    return info;
                }
                // Rows are reconciled only after the save call returns without error, so a failed
                // save leaves every row status in the session table as it was and the user can
                // retry. Rows with the status collected into delList are dropped from the table,
                // and all others get the status set below.
                for (int i1 = 0; i1 < list.size(); i1++) {
                    TableRow tableRow = (TableRow) list.get(i1);
                    if (tableRow.getRowStatus().equals(Util.A_B_C_D("4"))) tableData.removeTableRow(tableRow.getRowID());
                    else
                        tableRow.setRowStatus(Util.A_B_C_D("1"));
                }
                
            }
            // This script and alert are reached both after a successful save with reconciliation
            // and when the table has no rows at all.
            info.setScript(Util.A_B_C_D("sewrnaqc]iihjJp|r:6`rtcDz|w\u007f<2:9\n\u001b"));
            info.setAlertInfo(Util.A_B_C_D("\u6571\u6370\u4fe0\u5b5c\u6215\u529b\uff08"));            
            return info;
        }
    };

    /**
     * The fixed string is handed to the base class constructor as is; what the base class does
     * with it is defined there.
     */
    public AssessDetailListAction() {
        super(Util.A_B_C_D("BsrgxwCc}idhAe~|"));
    }

    /**
     * A parameter missing from the request stores null in the session, and the retrieve methods
     * then pass that null to the DAO. `getSession(true)` creates a session if none exists, so the
     * attributes always have somewhere to go.
     */
    public ActionForward list(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        
        String assessID = request.getParameter(Util.A_B_C_D("bsrgxwPD"));
        request.getSession(true).setAttribute(Util.A_B_C_D("bsrgxwPD"), assessID);
        String assessType = request.getParameter(Util.A_B_C_D("bsrgxwS\u007fym"));
        request.getSession(true).setAttribute(Util.A_B_C_D("bsrgxwS\u007fym"), assessType);
        return mapping.findForward(Util.A_B_C_D("mirx"));
    }

    /**
     * Both known IDs get the identical structure from `initTable`. Any other table ID is left
     * untouched, with no dataset or title set.
     */
    public void initTableStruct(HttpServletRequest request, String tableId,
            TableData tableData) {
        if (tableId.equals(Util.A_B_C_D("MeexQeeln"))) initTable(tableId, tableData);
        else if (tableId.equals(Util.A_B_C_D("SiflqRhfem"))) initTable(tableId, tableData);
    }

    /**
     * The two tables differ only in which DAO query fills them. An unknown table ID leaves the
     * table data as it was.
     */
    public void retrieveTableData(HttpServletRequest request, String tableId,
            TableData tableData) {
        if (tableId.equals(Util.A_B_C_D("MeexQeeln"))) retrieveLeftTable(request, tableId, tableData);
        else if (tableId.equals(Util.A_B_C_D("SiflqRhfem"))) retrieveRightTable(request, tableId, tableData);
    }

    /**
     * Builds four dataset fields, each paired with a column title, in a fixed order. Only the
     * third field is visible, with width 200. Because both tables get the same field IDs,
     * `selectValues` can copy cells between them by field ID. Every call also registers
     * `saveListener` on the given table.
     */
    public void initTable(String tableId, TableData tableData) {
        Dataset dataset = new Dataset();
        // This initial field is replaced below before use and is never added to the dataset.
        DatasetField datasetField = new DatasetField(Util.A_B_C_D(""));
        TableTitle tableTitle = new TableTitle();
        tableTitle.setMaxLevel(1);
        ColumnTitle columnTitle = new ColumnTitle();
        
        datasetField = new DatasetField(Util.A_B_C_D("bsrgxwPD"));
        // The real column name is set equal to the field ID for each of the four fields.
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D("D"));
        datasetField.setVisible(false);
        datasetField.setSynCellChange(true);
        dataset.addDatasetField(datasetField);
        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D("\u4f54\u7cfb\u4ee2\u7803"));
        columnTitle.setFieldID(Util.A_B_C_D("bsrgxwPD"));
        tableTitle.addColumnTitle(columnTitle);
        
        datasetField = new DatasetField(Util.A_B_C_D("fnpxNB"));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D("D"));
        datasetField.setVisible(false);
        datasetField.setSynCellChange(true);
        dataset.addDatasetField(datasetField);
        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D("\u8982\u7d22\u4ee2\u7803"));
        columnTitle.setFieldID(Util.A_B_C_D("fnpxNB"));
        tableTitle.addColumnTitle(columnTitle);
        
        datasetField = new DatasetField(Util.A_B_C_D("fnpxKelc"));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D("D"));
        datasetField.setFieldWidth(200);
        datasetField.setVisible(true);
        datasetField.setSynCellChange(true);
        dataset.addDatasetField(datasetField);
        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D("\u8982\u7d22\u5410\u79f4"));
        columnTitle.setFieldID(Util.A_B_C_D("fnpxKelc"));
        tableTitle.addColumnTitle(columnTitle);
        
        datasetField = new DatasetField(Util.A_B_C_D("bsrgxwS\u007fym"));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D("D"));
        datasetField.setVisible(false);
        datasetField.setSynCellChange(true);
        dataset.addDatasetField(datasetField);
        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D("\u4f54\u7cfb\u7c7a\u5789"));
        columnTitle.setFieldID(Util.A_B_C_D("bsrgxwS\u007fym"));
        tableTitle.addColumnTitle(columnTitle);
        
        tableData.setDataset(dataset);
        tableData.setCanCheck(true);
        tableData.setTableTitle(tableTitle);
        // Two extra HTML properties are set. The second value is a fixed prefix followed by
        // `tableId`, so it differs between the two tables.
        Map htmlProperties = new HashMap(2);
        htmlProperties.put(Util.A_B_C_D("xigxm"),Util.A_B_C_D("223'"));
        htmlProperties.put(Util.A_B_C_D("jf"),new StringBuffer(Util.A_B_C_D("uaapb")).append(tableId).toString());
        tableData.setExtendHTMLProperties(htmlProperties);
        // If this method runs again on the same `TableData`, the listener is added once more,
        // since nothing here checks for an earlier registration.
        tableData.addSaveListener(saveListener);
    }

    /**
     * Reads the two values that `list` stored in the session. `getSession()` creates a new session
     * if none exists, in which case both values are null. The DAO call sits outside the try block,
     * so an exception from the query propagates out of this method rather than being logged.
     */
    public void retrieveLeftTable(HttpServletRequest request, String tableID,
            TableData tableData) {
        String assessID = (String)request.getSession().getAttribute(Util.A_B_C_D("bsrgxwPD"));
        String assessType = (String)request.getSession().getAttribute(Util.A_B_C_D("bsrgxwS\u007fym"));
        Map param = new HashMap(2);
        param.put(Util.A_B_C_D("bsrgxwPD"),assessID);
        param.put(Util.A_B_C_D("bsrgxwS\u007fym"),assessType);
        List list = this.getVallaTorBoFactor(request).getProjPropDAO().getAssessDetailList(param);
        try {
            // Existing rows are cleared first, so a repeated retrieve replaces the rows and does
            // not append to them. An exception during the fill is logged, and the table can be
            // left empty.
            tableData.removeTableRows();
            TableDataExchange.initDataFromObjectList(tableData, list);
        } catch (Exception e) {
            getLogger().error(e.getMessage(), e);
        }
    }
    /**
     * Works the same as `retrieveLeftTable` except that it calls `getAssessElmtList`, so the two
     * tables show different lists for the same session values.
     */
    public void retrieveRightTable(HttpServletRequest request, String tableID,
            TableData tableData) {
        String assessID = (String)request.getSession().getAttribute(Util.A_B_C_D("bsrgxwPD"));
        String assessType = (String)request.getSession().getAttribute(Util.A_B_C_D("bsrgxwS\u007fym"));
        Map param = new HashMap(2);
        param.put(Util.A_B_C_D("bsrgxwPD"),assessID);
        param.put(Util.A_B_C_D("bsrgxwS\u007fym"),assessType);
        List list = this.getVallaTorBoFactor(request).getProjPropDAO().getAssessElmtList(param);
        try {
            // Clears the table before filling it, as in `retrieveLeftTable`, so a repeated
            // retrieve replaces the rows.
            tableData.removeTableRows();
            TableDataExchange.initDataFromObjectList(tableData, list);
        } catch (Exception e) {
            getLogger().error(e.getMessage(), e);
        }
    }  
    
    /**
     * 左右表格数据交换
     */
    public ActionForward selectValues(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The encoding only affects parameters read after this call, so it has to come before the
        // `getParameter` call below.
        request.setCharacterEncoding(Util.A_B_C_D("VVE/="));
        //得到会话中的表格数据
        Map dataMap = getDataMap(request);
        //会话已失效
        if (dataMap == null) {
            // When the session has expired, the response carries only the session-expiry script,
            // and no table data is touched.
            response.setContentType(Util.A_B_C_D("brspnghtbge%uac51s{sggtd&_YQ"));
            EventReturnInfo info = new EventReturnInfo();
            info.setScript(sessionExpireScript);
            response.getWriter().write(getEventReturnInfo(info));
            return null;
        }
        // The facade is used only to produce the insert and delete row XML added to the response.
        ITableDataFacade tableDataFacade = new TableDataImpl();
        // The request parameter names the source table whose checked rows are moved. Its
        // `TableData` must already be in the session data map.
        String tableId = request.getParameter(Util.A_B_C_D("uaapbMC"));
        //得到当前tableData的数据
        TableData tableData = (TableData) dataMap.get(tableId);

        List list = tableData.getTableRows();

        EventReturnInfo eventReturnInfo = new EventReturnInfo();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                TableRow tableRow = (TableRow) list.get(i);

                // Only checked rows move. Each moved source row gets the status set after the two
                // branches below, and a delete instruction is queued for the client. That happens
                // even when neither branch copied it, for example when it already had that status.
                if (tableRow.isRowCheck()) {
                    // The target table is always the other one of the two IDs. A tableId matching
                    // neither ID copies nothing, but its checked rows are still marked and removed
                    // by the two statements after the branches.
                    if (!tableRow.getRowStatus().equals(Util.A_B_C_D("4"))
                            && tableId.equals(Util.A_B_C_D("SiflqRhfem"))) {
                        TableData endTableData = (TableData) dataMap.get(Util.A_B_C_D("MeexQeeln"));
                        Dataset dataset = endTableData.getDataset();
                        // The new row gets a fresh ID from `Tools.getUniqueID`, and one empty cell
                        // for each dataset field of the target. This way its cells line up with
                        // the target's columns before four of them are filled.
                        TableRow newTableRow = new TableRow(String.valueOf(Tools.getUniqueID()));
                        for (int s = 0; s < dataset.getDatasetFields().size(); s++) {
                            DatasetField datasetField = (DatasetField) dataset.getDatasetFields().get(s);
                            TableCell tableCell = new TableCell();
                            tableCell.setFieldID(datasetField.getFieldID());
                            newTableRow.addTableCell(tableCell);
                        }
                        // Copies the real values of the four shared fields by field ID. This works
                        // because `initTable` gives both tables the same field IDs.
                        setItem(newTableRow,Util.A_B_C_D("bsrgxwPD"),tableRow.getTableCell(Util.A_B_C_D("bsrgxwPD")).getRealValue());
                        setItem(newTableRow,Util.A_B_C_D("fnpxNB"),tableRow.getTableCell(Util.A_B_C_D("fnpxNB")).getRealValue());
                        setItem(newTableRow,Util.A_B_C_D("fnpxKelc"),tableRow.getTableCell(Util.A_B_C_D("fnpxKelc")).getRealValue());
                        setItem(newTableRow,Util.A_B_C_D("bsrgxwS\u007fym"),tableRow.getTableCell(Util.A_B_C_D("bsrgxwS\u007fym")).getRealValue());
                        newTableRow.setRowCheck(true);
                        endTableData.addTableRow(newTableRow);
                        // The status is set through a lookup by row ID after the add. The save
                        // listener later puts rows with this status into `addList`.
                        endTableData.getTableRow(newTableRow.getRowID()).setRowStatus(Util.A_B_C_D("2"));
                        // The client receives an insert instruction for the copy in the target
                        // table, followed by the delete instruction for the source row added
                        // further down.
                        eventReturnInfo.addTableRow(tableDataFacade.getInsertRowXML(newTableRow,newTableRow.getRowID()));

                    } else if (!tableRow.getRowStatus().equals(Util.A_B_C_D("4"))
                            && tableId.equals(Util.A_B_C_D("MeexQeeln"))) {
                        // This branch mirrors the one above, with source and target swapped, and
                        // reads the target table from the session data map.
                        TableData endTableData = (TableData) dataMap.get(Util.A_B_C_D("SiflqRhfem"));
                        Dataset dataset = endTableData.getDataset();
                        TableRow newTableRow = new TableRow(String.valueOf(Tools.getUniqueID()));
                        for (int s = 0; s < dataset.getDatasetFields().size(); s++) {
                            DatasetField datasetField = (DatasetField) dataset.getDatasetFields().get(s);
                            TableCell tableCell = new TableCell();
                            tableCell.setFieldID(datasetField.getFieldID());
                            newTableRow.addTableCell(tableCell);
                        }
                        setItem(newTableRow,Util.A_B_C_D("bsrgxwPD"),tableRow.getTableCell(Util.A_B_C_D("bsrgxwPD")).getRealValue());
                        setItem(newTableRow,Util.A_B_C_D("fnpxNB"),tableRow.getTableCell(Util.A_B_C_D("fnpxNB")).getRealValue());
                        setItem(newTableRow,Util.A_B_C_D("fnpxKelc"),tableRow.getTableCell(Util.A_B_C_D("fnpxKelc")).getRealValue());
                        setItem(newTableRow,Util.A_B_C_D("bsrgxwS\u007fym"),tableRow.getTableCell(Util.A_B_C_D("bsrgxwS\u007fym")).getRealValue());
                        newTableRow.setRowCheck(true);
                        endTableData.addTableRow(newTableRow);
                        endTableData.getTableRow(newTableRow.getRowID()).setRowStatus(Util.A_B_C_D("2"));
                        eventReturnInfo.addTableRow(tableDataFacade.getInsertRowXML(newTableRow,newTableRow.getRowID()));
                    }
                    // The source row stays in the session table with only its status changed. On
                    // that table's next save, the listener puts it in `delList` and removes it
                    // once the save succeeds. Example: moving one checked row with any other
                    // status puts one new row in the target, marks the source row, and returns one
                    // insert and one delete instruction.
                    tableRow.setRowStatus(Util.A_B_C_D("4"));
                    eventReturnInfo.addTableRow(tableDataFacade.getDeleteRowXML(tableId,tableRow.getRowID()));
                }
            }
        }

        // The result is written straight to the response, and returning null tells Struts not to
        // forward anywhere.
        response.setContentType(Util.A_B_C_D("brspnghtbge%uac51s{sggtd&_YQ"));
        response.getWriter().write(getEventReturnInfo(eventReturnInfo));
        return null;
    }
}
