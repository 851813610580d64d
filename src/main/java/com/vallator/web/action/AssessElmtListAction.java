/*
 * Struts action behind an AJAX table editor for the assessment elements that sit under one parent
 * element. list copies the parent ID, parent level ID and assess type from the request into the
 * session and forwards to a view. The table framework then calls initTableStruct to define the
 * columns and register the delete and save listeners, and retrieveTableData to load rows.
 * retrieveTable and both listeners read the parent ID and assess type back from the session, so
 * list must run first in the session or those reads return null. Saving gathers new and changed
 * rows into two lists and hands both to the business factory in one call.
 */
package com.vallator.web.action;

import com.vallator.domain.dto.FrmAssessElmt;
import com.galrotro.common.Util;
import com.framework.ajax.base.ColumnTitle;
import com.framework.ajax.base.Dataset;
import com.framework.ajax.base.DatasetField;
import com.framework.ajax.base.EventInfo;
import com.framework.ajax.base.EventReturnInfo;
import com.framework.ajax.base.SelectOption;
import com.framework.ajax.base.TableCell;
import com.framework.ajax.base.TableData;
import com.framework.ajax.base.TableRow;
import com.framework.ajax.base.TableTitle;
import com.framework.ajax.core.ITableDataFacade;
import com.framework.ajax.core.TableDataImpl;
import com.framework.ajax.eventlistener.TableEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AssessElmtListAction extends VallaTorBaseViewModelAction {
    public AssessElmtListAction() {
        super(Util.A_B_C_D("BsrgxwDlf~Gc\u0080z"));
    }

    public ActionForward list(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)throws Exception{
        // A missing parent ID or parent level ID becomes Util.A_B_C_D("") rather than null, while
        // the assess type on the next lines is stored as given and may be null.
        String _sSuperID=request.getParameter(Util.A_B_C_D("tusgwMC")) == null?Util.A_B_C_D(""):request.getParameter(Util.A_B_C_D("tusgwMC"));
        String _sSuperLevelID=request.getParameter(Util.A_B_C_D("tusgwJqlBN")) == null?Util.A_B_C_D(""):request.getParameter(Util.A_B_C_D("tusgwJqlBN"));
        String _sAssessType=request.getParameter(Util.A_B_C_D("bsrgxwS\u007fym"));
        // getSession(true) creates the session when absent; these three attributes are the only
        // way the later table calls learn which parent and assess type they work on.
        request.getSession(true).setAttribute(Util.A_B_C_D("tusgwMC"), _sSuperID);
        request.getSession(true).setAttribute(Util.A_B_C_D("tusgwJqlBN"), _sSuperLevelID);
        request.getSession(true).setAttribute(Util.A_B_C_D("bsrgxwS\u007fym"), _sAssessType);
        return mapping.findForward(Util.A_B_C_D("mirx"));
    }

    /**
     * Framework hook for building the table layout; the request is not needed, so it passes
     * straight to initTable.
     */
    public void initTableStruct(HttpServletRequest request,String tableID,TableData tableData){
        initTable(tableID, tableData);
    }

    /**
     * Framework hook for loading rows; the request is passed on because retrieveTable reads the
     * parent ID and assess type from its session.
     */
    public void retrieveTableData(HttpServletRequest request,String tableID,TableData tableData){
        retrieveTable(request, tableID, tableData);
    }

    /**
     * Builds eight dataset fields, each paired with a column title of the same field ID, and the
     * order here is the column order. Each field's real column name is its own field ID. Only the
     * name, selection type and description fields are visible; the others ride along hidden so
     * save can read them back per row.
     */
    public void initTable(String tableID,TableData tableData){
        Dataset dataset = new Dataset();
        TableTitle tableTitle = new TableTitle();
        tableTitle.setMaxLevel(1);
        // Element ID field, hidden; save reads it into setElmtID for changed rows and delete
        // passes it to deleteAssessElmt.
        DatasetField datasetField = new DatasetField(Util.A_B_C_D("fnpxNB"));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D("D"));
        datasetField.setVisible(false);
        datasetField.setSynCellChange(true);
        dataset.addDatasetField(datasetField);

        ColumnTitle columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D("\u8982\u7d22\u4ee2\u7803"));
        columnTitle.setFieldID(Util.A_B_C_D("fnpxNB"));
        tableTitle.addColumnTitle(columnTitle);

        // Element name field, visible and 200 wide; save rejects the whole batch if any row leaves
        // it blank.
        datasetField = new DatasetField(Util.A_B_C_D("fnpxKelc"));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D("D"));
        datasetField.setShowType(Util.A_B_C_D("1"));
        datasetField.setVisible(true);
        datasetField.setFieldWidth(200);
        datasetField.setSynCellChange(true);
        dataset.addDatasetField(datasetField);

        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D("\u8982\u7d22\u5410\u79f4"));
        columnTitle.setFieldID(Util.A_B_C_D("fnpxKelc"));
        tableTitle.addColumnTitle(columnTitle);

        // Selection type field, shown as a radio list of two options whose values are
        // Util.A_B_C_D("1") and Util.A_B_C_D("2").
        datasetField = new DatasetField(Util.A_B_C_D("teoX~vd"));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D("D"));
        datasetField.setShowType(Util.A_B_C_D("7"));
        datasetField.setVisible(true);
        datasetField.setFieldWidth(150);
        datasetField.setSynCellChange(true);
        List radioList = new ArrayList();
        SelectOption selectOption = new SelectOption();
        selectOption.setSelectLabel(Util.A_B_C_D("\u5356\u9009#"));
        selectOption.setSelectValue(Util.A_B_C_D("1"));
        radioList.add(selectOption);
        selectOption = new SelectOption();
        selectOption.setSelectLabel(Util.A_B_C_D("\u591b\u9009#"));
        selectOption.setSelectValue(Util.A_B_C_D("2"));
        radioList.add(selectOption);
        datasetField.setRadioList(radioList);
        // Default value and shown value both equal the first option's value, so a new row starts
        // on the first choice.
        datasetField.setDefaultValue(Util.A_B_C_D("1"));
        datasetField.setDefaultShowValue(Util.A_B_C_D("1"));
        dataset.addDatasetField(datasetField);

        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D("\u900a\u62e9\u7c7a\u5789"));
        columnTitle.setFieldID(Util.A_B_C_D("teoX~vd"));
        tableTitle.addColumnTitle(columnTitle);


        // Description field, visible and 300 wide, saved through setElmtDesc.
        datasetField = new DatasetField(Util.A_B_C_D("fnpxAave"));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D("D"));
        datasetField.setShowType(Util.A_B_C_D("1"));
        datasetField.setVisible(true);
        datasetField.setFieldWidth(300);
        datasetField.setSynCellChange(true);
        dataset.addDatasetField(datasetField);

        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D("\u8982\u7d22\u8bf7\u660e"));
        columnTitle.setFieldID(Util.A_B_C_D("fnpxAave"));
        tableTitle.addColumnTitle(columnTitle);


        // Parent ID per row, hidden; for new rows save replaces it with the parent ID held in the
        // session.
        datasetField = new DatasetField(Util.A_B_C_D("tusgwMC"));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D("D"));
        datasetField.setVisible(false);
        datasetField.setSynCellChange(true);
        dataset.addDatasetField(datasetField);

        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D("\u4e0b\u7ea7\u4ee2\u7803"));
        columnTitle.setFieldID(Util.A_B_C_D("tusgwMC"));
        tableTitle.addColumnTitle(columnTitle);

        // End flag, hidden; new rows are given Util.A_B_C_D("2") by save.
        datasetField = new DatasetField(Util.A_B_C_D("fpgFieb"));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D("D"));
        datasetField.setVisible(false);
        datasetField.setSynCellChange(true);
        dataset.addDatasetField(datasetField);

        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D("\u672c\u7ea7\u6806\u5fd5"));
        columnTitle.setFieldID(Util.A_B_C_D("fpgFieb"));
        tableTitle.addColumnTitle(columnTitle);

        // Level ID, hidden; save derives each new row's level from the level of the row before it.
        datasetField = new DatasetField(Util.A_B_C_D("mxoKA"));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D("D"));
        datasetField.setVisible(false);
        datasetField.setSynCellChange(true);
        dataset.addDatasetField(datasetField);


        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D("\u5c43\u6b21\u4ee2\u7803"));
        columnTitle.setFieldID(Util.A_B_C_D("mxoKA"));
        tableTitle.addColumnTitle(columnTitle);

        // Assess type per row, hidden; like the parent ID it is overwritten from the session for
        // new rows.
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
        // Check boxes are off, so delete acts on the single selected row only.
        tableData.setCanCheck(false);
        tableData.setTableTitle(tableTitle);

        // The listener objects are instance fields, already built when the action is constructed,
        // so they exist by the time this registers them.
        tableData.addDeleteRowListener(deleteListener);		//删除监听事件
        tableData.addSaveListener(saveListener);		//保存监听事件

    }

    /**
     * Deletes the selected row. An unsaved row is only dropped from the table; any other row is
     * first deleted through the factory using the session's parent ID and assess type, and the
     * table row is removed only if that call does not throw.
     */
    TableEventListener deleteListener = new TableEventListener() {
        public EventReturnInfo executeEvent(HttpServletRequest request, EventInfo eventInfo) throws Exception {
            EventReturnInfo eventReturnInfo = new EventReturnInfo();
            ITableDataFacade facade = new TableDataImpl();
            Map dataMap = eventInfo.getDataMap();
            String tableID = eventInfo.getTableID();
            // The event's data map holds each table's data under its table ID.
            TableData tableData = (TableData) dataMap.get(tableID);

            String selectRowID = tableData.getSelectedRowID();
            TableRow tableRow = tableData.getTableRow(selectRowID);

            // No selected row gives an alert and no change.
            if (tableRow == null) {			//未选中行
                eventReturnInfo.setAlertInfo(Util.A_B_C_D("\u8bf8\u9009\u62ec\u8983\u5225\u9662\u7683\u6578\u6367\u8846\uff0c"));
                return eventReturnInfo;
            }
            // A read-only row returns an empty reply with no alert and stays in place.
            if (tableRow.isReadonly()) {		//只读不可删除
                return eventReturnInfo;
            }
            // A row with status Util.A_B_C_D("2") is one that save treats as new, so there is
            // nothing stored to delete.
            if (tableRow.getRowStatus().equals(Util.A_B_C_D("2"))) {
                tableData.removeTableRow(selectRowID);
            } else {
                String elmtID = tableRow.getTableCell(Util.A_B_C_D("fnpxNB")).getRealValue();
                try {
                    String superID = (String)request.getSession().getAttribute(Util.A_B_C_D("tusgwMC"));
                    String assessType = (String)request.getSession().getAttribute(Util.A_B_C_D("bsrgxwS\u007fym"));
                    getVallaTorBoFactor(request).deleteAssessElmt(superID,elmtID,assessType);
                }
                catch (Exception exception1) {
                    // On failure the exception message becomes the alert and the row is kept,
                    // leaving the table matching what is stored.
                    eventReturnInfo.setAlertInfo(exception1.getMessage());
                    return eventReturnInfo;
                }
                tableData.removeTableRow(selectRowID);
            }
            // The reply carries a script, an alert and the delete XML for the row so the browser
            // drops the same row the server-side table dropped.
            eventReturnInfo.setScript(Util.A_B_C_D("seomfbSvnm##"));
            eventReturnInfo.setAlertInfo(Util.A_B_C_D("\u6571\u6370\u5223\u9668\u6215\u529b\uff08"));
            eventReturnInfo.addTableRow(facade.getDeleteRowXML(tableID, selectRowID));
            return eventReturnInfo;
        }
    };

    /**
     * Saves the table by walking every row in order, building an FrmAssessElmt from its cells,
     * sorting it into the new or changed list, and sending both lists to saveAssessElmt together.
     * Validation runs inside the walk, so the first blank name returns before anything is saved.
     */
    TableEventListener saveListener = new TableEventListener() {
        public EventReturnInfo executeEvent(HttpServletRequest request, EventInfo eventInfo) throws Exception {
            EventReturnInfo eventReturnInfo = new EventReturnInfo();
            Map dataMap = eventInfo.getDataMap();
            String tableID = eventInfo.getTableID();
            TableData tableData = (TableData) dataMap.get(tableID);
            List updateList = new ArrayList();
            List newList = new ArrayList();
            TableRow row;
            List tableRowList = tableData.getTableRows();
            // lastLvlID carries the previous row's level ID into getNewLevelID; it starts empty
            // for the first row.
            String lastLvlID = Util.A_B_C_D("");
            // With no rows the walk and the save call are skipped and the reply at the end is
            // still built.
            if (tableRowList != null && tableRowList.size() > 0) {
                for (int i = 0; i < tableRowList.size(); i++) {
                    row = (TableRow) tableRowList.get(i);
                    FrmAssessElmt _frmAssessElmt = new FrmAssessElmt();

                    _frmAssessElmt.setElmtID(row.getTableCell(Util.A_B_C_D("fnpxNB")).getRealValue());

                    String elmtName = row.getTableCell(Util.A_B_C_D("fnpxKelc")).getRealValue();
                    // A null or all-space name stops the save with an alert, whatever the row's
                    // status, deleted rows included.
                    if(elmtName==null||Util.A_B_C_D("").equals(elmtName.trim())){
                        eventReturnInfo.setAlertInfo(Util.A_B_C_D("\u8982\u7d22\u5410\u79f4\u4e0a\u80f9\u4e3d\u7a7e\uff0a"));
                        return eventReturnInfo;
                    }
                    _frmAssessElmt.setElmtName(elmtName);
                    _frmAssessElmt.setSelType(row.getTableCell(Util.A_B_C_D("teoX~vd")).getRealValue());
                    _frmAssessElmt.setElmtDesc(row.getTableCell(Util.A_B_C_D("fnpxAave")).getRealValue());
                    _frmAssessElmt.setSuperID(row.getTableCell(Util.A_B_C_D("tusgwMC")).getRealValue());
                    _frmAssessElmt.setEndFlag(row.getTableCell(Util.A_B_C_D("fpgFieb")).getRealValue());
                    _frmAssessElmt.setLvlID(row.getTableCell(Util.A_B_C_D("mxoKA")).getRealValue());
                    _frmAssessElmt.setAssessType(row.getTableCell(Util.A_B_C_D("bsrgxwS\u007fym")).getRealValue());
                    // For a new row the ID, parent ID, end flag, level and assess type read from
                    // the cells are replaced. Example: rows A (stored, level L1), B (new), C
                    // (new): B gets getNewLevelID(superLvlID, L1), then C gets
                    // getNewLevelID(superLvlID, B's new level), because lastLvlID is updated after
                    // the new level is set.
                    if (row.getRowStatus().equals(Util.A_B_C_D("2"))) {	//新增
                        String superID = (String)request.getSession().getAttribute(Util.A_B_C_D("tusgwMC"));
                        String assessType = (String)request.getSession().getAttribute(Util.A_B_C_D("bsrgxwS\u007fym"));
                        String superLvlID = (String) request.getSession().getAttribute(Util.A_B_C_D("tusgwJqlBN"));
                        String lvlID = getVallaTorBoFactor(request).getNewLevelID(superLvlID, lastLvlID);	//获取新的层次ID
                        // The element ID comes from the utils DAO's unique ID, not from the hidden
                        // cell.
                        _frmAssessElmt.setElmtID(getVallaTorBoFactor(request).getUtilsDAO().getUniqueID());			//获取唯一性的要素ID
                        _frmAssessElmt.setSuperID(superID);
                        _frmAssessElmt.setEndFlag(Util.A_B_C_D("2"));
                        _frmAssessElmt.setLvlID(lvlID);
                        _frmAssessElmt.setAssessType(assessType);
                        newList.add(_frmAssessElmt);
                    }
                    // A changed row keeps every value from its cells, including the hidden ID,
                    // parent ID and level.
                    if (row.getRowStatus().equals(Util.A_B_C_D("3"))) {	//修改
                        updateList.add(_frmAssessElmt);
                    }
                    // Every row updates lastLvlID, whatever its status, so an unchanged or deleted
                    // row between two new rows still sets the base for the next new level.
                    lastLvlID = _frmAssessElmt.getLvlID();
                }
                // If no row is new or changed, the user is told and no call is made.
                if (newList.size() <= 0 && updateList.size() <= 0) {
                    eventReturnInfo.setAlertInfo(Util.A_B_C_D("\u6ca2\u6709\u53ee\u4fdf\u5b5d\u7682\u6577\u636a\uff0a"));
                    return eventReturnInfo;
                }
                // The parent ID and assess type come from the session, not the rows, so they match
                // what list stored.
                try {
                    String superID = (String)request.getSession().getAttribute(Util.A_B_C_D("tusgwMC"));
                    String assessType = (String)request.getSession().getAttribute(Util.A_B_C_D("bsrgxwS\u007fym"));
                    getVallaTorBoFactor(request).saveAssessElmt(superID,assessType,newList,updateList);
                }
                catch (Exception exception1) {
                    // On failure the error is logged, a fixed alert is shown and row statuses are
                    // left untouched, so the same rows are sent again on the next save.
                    getLogger().error(exception1.getMessage());
                    eventReturnInfo.setAlertInfo(Util.A_B_C_D("\u6571\u6370\u4fe0\u5b5c\u5936\u8d21\uff08"));
                    return eventReturnInfo;
                }
                // After a successful save, rows with status Util.A_B_C_D("4") are removed and
                // every other row is reset to Util.A_B_C_D("1"), so saved rows are not resent.
                for (int i = 0; i < tableRowList.size(); i++) {
                    TableRow tableRow = (TableRow) tableRowList.get(i);
                    if (tableRow.getRowStatus().equals(Util.A_B_C_D("4"))) //删除
                        tableData.removeTableRow(tableRow.getRowID());
                    else
                        tableRow.setRowStatus(Util.A_B_C_D("1"));
                }
            }
            // The reply script is built by putting the table ID between two fixed pieces, so it
            // targets this table on the client.
            StringBuffer stringbuffer = new StringBuffer(Util.A_B_C_D("seomfbSvnm##8\u0080l|cyxfrBxvu}_{i}79"));
            stringbuffer.append(tableID);
            stringbuffer.append(Util.A_B_C_D("(.&%.?"));
            eventReturnInfo.setScript(stringbuffer.toString());
            eventReturnInfo.setAlertInfo(Util.A_B_C_D("\u6571\u6370\u4fe0\u5b5c\u6215\u529b\uff08"));
            return eventReturnInfo;
        }
    };


    /**
     * Loads the child elements of the session's parent ID and assess type into the table, one row
     * per element in the order the DAO returns them. The query runs outside the try, so its
     * exceptions are not caught here; an exception while building rows is logged and the rows
     * added so far stay.
     */
    public void retrieveTable(HttpServletRequest request,  String tableID, TableData tableData) {
        String superID = (String)request.getSession().getAttribute(Util.A_B_C_D("tusgwMC"));
        String assessType = (String)request.getSession().getAttribute(Util.A_B_C_D("bsrgxwS\u007fym"));
        //得到下级评估要素
        Map param = new HashMap(2);
        param.put(Util.A_B_C_D("bsrgxwS\u007fym"),assessType);
        param.put(Util.A_B_C_D("tusgwMC"),superID);
        List assessElmtChildList = getVallaTorBoFactor(request).getProjPropDAO().getAssessElmtChildList(param);
        try {
            // Existing rows are cleared first so a reload replaces rather than appends.
            tableData.removeTableRows();
            for (int i = 0; i < assessElmtChildList.size(); i++) {
                FrmAssessElmt _frmAssessElmt = (FrmAssessElmt) assessElmtChildList.get(i);
                // Row IDs are a fixed prefix plus the list index, so the third element gets index
                // 2 and IDs repeat across reloads.
                TableRow tableRow = new TableRow(new StringBuffer(Util.A_B_C_D("sov")).append(i).toString());
                TableCell tableCell = null;
                // Each cell's real, old and shown values are all set to the same loaded value, and
                // the cells are added in the same order as the dataset fields.
                tableCell = new TableCell();
                tableCell.setFieldID(Util.A_B_C_D("fnpxNB"));
                tableCell.setRealValue(_frmAssessElmt.getElmtID());
                tableCell.setOldValue(_frmAssessElmt.getElmtID());
                tableCell.setShowValue(_frmAssessElmt.getElmtID());
                tableRow.addTableCell(tableCell);

                tableCell = new TableCell();
                tableCell.setFieldID(Util.A_B_C_D("fnpxKelc"));
                tableCell.setRealValue(_frmAssessElmt.getElmtName());
                tableCell.setOldValue(_frmAssessElmt.getElmtName());
                tableCell.setShowValue(_frmAssessElmt.getElmtName());
                tableRow.addTableCell(tableCell);

                tableCell = new TableCell();
                tableCell.setFieldID(Util.A_B_C_D("teoX~vd"));
                tableCell.setRealValue(_frmAssessElmt.getSelType());
                tableCell.setOldValue(_frmAssessElmt.getSelType());
                tableCell.setShowValue(_frmAssessElmt.getSelType());
                tableRow.addTableCell(tableCell);

                tableCell = new TableCell();
                tableCell.setFieldID(Util.A_B_C_D("fnpxAave"));
                tableCell.setRealValue(_frmAssessElmt.getElmtDesc());
                tableCell.setOldValue(_frmAssessElmt.getElmtDesc());
                tableCell.setShowValue(_frmAssessElmt.getElmtDesc());
                tableRow.addTableCell(tableCell);

                tableCell = new TableCell();
                tableCell.setFieldID(Util.A_B_C_D("tusgwMC"));
                tableCell.setRealValue(_frmAssessElmt.getSuperID());
                tableCell.setOldValue(_frmAssessElmt.getSuperID());
                tableCell.setShowValue(_frmAssessElmt.getSuperID());
                tableRow.addTableCell(tableCell);

                tableCell = new TableCell();
                tableCell.setFieldID(Util.A_B_C_D("fpgFieb"));
                tableCell.setRealValue(_frmAssessElmt.getEndFlag());
                tableCell.setOldValue(_frmAssessElmt.getEndFlag());
                tableCell.setShowValue(_frmAssessElmt.getEndFlag());
                tableRow.addTableCell(tableCell);

                tableCell = new TableCell();
                tableCell.setFieldID(Util.A_B_C_D("mxoKA"));
                tableCell.setRealValue(_frmAssessElmt.getLvlID());
                tableCell.setOldValue(_frmAssessElmt.getLvlID());
                tableCell.setShowValue(_frmAssessElmt.getLvlID());
                tableRow.addTableCell(tableCell);

                tableCell = new TableCell();
                tableCell.setFieldID(Util.A_B_C_D("bsrgxwS\u007fym"));
                tableCell.setRealValue(_frmAssessElmt.getAssessType());
                tableCell.setOldValue(_frmAssessElmt.getAssessType());
                tableCell.setShowValue(_frmAssessElmt.getAssessType());
                tableRow.addTableCell(tableCell);

                tableData.addTableRow(tableRow);
            }


        } catch (Exception exception) {
            // Both message and exception are logged, so the stack trace is kept.
            getLogger().error(exception.getMessage(), exception);
        }
    }
}
