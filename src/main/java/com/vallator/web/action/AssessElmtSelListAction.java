/*
 * Serves one list page and the table callbacks for the selectable options of a single element,
 * keyed by an element ID and an assess type. list() copies those two request parameters into the
 * session and forwards to the page. initTableStruct and retrieveTableData delegate to initTable,
 * which defines six columns and registers the delete and save listeners, and to retrieveTable,
 * which reads the two session values back and fills one row per DAO record. The listeners work on
 * row status codes: delete removes a row from the table alone or also from the store, and save
 * validates every row, splits rows into insert and update lists, stores both in one call and then
 * resets row statuses. The session values set by list() feed both retrieval and inserts, so list()
 * has to run first in a session.
 */
package com.vallator.web.action;

import com.vallator.domain.dto.FrmAssessElmtSel;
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
 * <p>Title: AssessElmtSelListAction</p>
 */
public class AssessElmtSelListAction extends VallaTorBaseViewModelAction {
    /**
     * Gives the base view-model action its one constructor argument, a fixed string built by
     * Util.A_B_C_D.
     */
    public AssessElmtSelListAction() {
        super(Util.A_B_C_D("BsrgxwDlf~ZoaBh}e"));
    }

    /**
     * Reads the two request parameters, replacing a missing one with the value Util.A_B_C_D
     * returns for an empty literal. It stores both in the session, which is created if absent,
     * under the same keys, and returns the forward named by another fixed string.
     */
    public ActionForward list(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response) throws Exception {
        // Each parameter is read twice, once for the null test and once for the value.
        String elmtID = (request.getParameter(Util.A_B_C_D("fnpxNB")) == null ? Util.A_B_C_D("") :
                         request.getParameter(Util.A_B_C_D("fnpxNB")));
        String assessType = (request.getParameter(Util.A_B_C_D("bsrgxwS\u007fym")) ==
                             null ? Util.A_B_C_D("") :
                             request.getParameter(Util.A_B_C_D(
                "bsrgxwS\u007fym")));
        // The values go into the session because retrieveTable and the save listener's insert
        // branch read these same keys from the session on later table requests.
        request.getSession(true).setAttribute(Util.A_B_C_D("fnpxNB"), elmtID);
        request.getSession(true).setAttribute(Util.A_B_C_D("bsrgxwS\u007fym"),
                                              assessType);
        return mapping.findForward(Util.A_B_C_D("mirx"));
    }

    /**
     * 初始化表格结构信息，可根据特定的 tableID，生成或初始化指定的表格对象
     */

    public void initTableStruct(HttpServletRequest request, String tableID, TableData tableData) {
         // The request is not used, and tableID is handed on even though initTable does not read
         // it.
         initTable(tableID, tableData);
    }

    /**
     * 查询表格数据，可根据特定的 tableID，查询数据并填充到指定的表格对象
     */
    public void retrieveTableData(HttpServletRequest request, String tableID, TableData tableData) {
        // All the work, including the session lookups, happens in retrieveTable.
        retrieveTable(request, tableID, tableData);
    }

    //********************************************************************************************************************
    //初始化表格——Start
    //*********************************************************************************************************************
    public void initTable(String tableID, TableData tableData) {

      //表格列定义信息
          Dataset dataset = new Dataset();      //数据集对象
          // Reused for each of the six columns. Each column needs a DatasetField in the dataset
          // and a ColumnTitle with the same field ID, and that ID must match the TableCell field
          // IDs that retrieveTable sets and the listeners read.
          DatasetField datasetField = null;     //数据集列对象
          TableTitle tableTitle = new TableTitle();         //表格列对象
          // One header level, matching the level 1 that every ColumnTitle below is given.
          tableTitle.setMaxLevel(1);

          ColumnTitle columnTitle = null;        //表格列分组对象
          // 设置表格列标题信息
          //*************************************************************************************
          //
          // 考核指标代码
          //
          //*************************************************************************************
          datasetField = new DatasetField(Util.A_B_C_D("fnpxNB"));//考核指标代码
          // The field ID doubles as the real column name for every column here.
          datasetField.setRealColumnName(datasetField.getFieldID());
          datasetField.setDataType(Util.A_B_C_D("D"));//数据类型
          // Hidden, but still carried in each row, so the delete and save listeners can read its
          // real value as part of the record key.
          datasetField.setVisible(false);
          datasetField.setSynCellChange(true);
          dataset.addDatasetField(datasetField);
          // The ColumnTitle shares the field ID just used for the DatasetField, which ties the
          // header to the data column.
          columnTitle = new ColumnTitle(); //创建一个表格列定义
          columnTitle.setColumnLevel(1);
          columnTitle.setColumnName(Util.A_B_C_D("\u8982\u7d22\u7f15\u7803"));
          columnTitle.setFieldID(Util.A_B_C_D("fnpxNB"));
          tableTitle.addColumnTitle(columnTitle);
          //*************************************************************************************
          //
          // 考核指标选项代码
          //
          //*************************************************************************************
          datasetField = new DatasetField(Util.A_B_C_D("teoKA"));//考核指标选项代码
          datasetField.setRealColumnName(datasetField.getFieldID());
          datasetField.setDataType(Util.A_B_C_D("D"));//数据类型
          // Hidden like the first column. Its value is the second key part used by delete and
          // update; for inserts the save listener replaces it with a fresh unique ID.
          datasetField.setVisible(false);
          datasetField.setSynCellChange(true);
          dataset.addDatasetField(datasetField);
          columnTitle = new ColumnTitle(); //创建一个表格列定义
          columnTitle.setColumnLevel(1);
          columnTitle.setColumnName(Util.A_B_C_D("\u900a\u9879\u7f15\u7803"));
          columnTitle.setFieldID(Util.A_B_C_D("teoKA"));
          tableTitle.addColumnTitle(columnTitle);
          //*************************************************************************************
          //
          // 考核指标选项名称
          //
          //*************************************************************************************
          datasetField = new DatasetField(Util.A_B_C_D("teoNfid"));//考核指标选项名称
          datasetField.setRealColumnName(datasetField.getFieldID());
          datasetField.setDataType(Util.A_B_C_D("D"));//数据类型
          // Unlike the key columns this one is left visible, with a show type and a field width of
          // 300.
          datasetField.setShowType(Util.A_B_C_D("1"));
          datasetField.setFieldWidth(300);
          datasetField.setSynCellChange(true);
          dataset.addDatasetField(datasetField);
          columnTitle = new ColumnTitle(); //创建一个表格列定义
          columnTitle.setColumnLevel(1);
          columnTitle.setColumnName(Util.A_B_C_D("\u900a\u9879\u5410\u79f4"));
          columnTitle.setFieldID(Util.A_B_C_D("teoNfid"));
          tableTitle.addColumnTitle(columnTitle);
          //*************************************************************************************
          //
          // 显示顺序
          //
          //*************************************************************************************
          datasetField = new DatasetField(Util.A_B_C_D("tjnuLxcc{"));//显示顺序
          datasetField.setRealColumnName(datasetField.getFieldID());
          // Uses a different data type literal from the text columns. The save listener parses
          // this column's real value with Integer.parseInt.
          datasetField.setDataType(Util.A_B_C_D("J"));//数据类型
          datasetField.setShowType(Util.A_B_C_D("1"));
          datasetField.setFieldWidth(100);
          datasetField.setSynCellChange(true);
          dataset.addDatasetField(datasetField);
          columnTitle = new ColumnTitle(); //创建一个表格列定义
          columnTitle.setColumnLevel(1);
          columnTitle.setColumnName(Util.A_B_C_D("\u663f\u793c\u9879\u5e8d"));
          columnTitle.setFieldID(Util.A_B_C_D("tjnuLxcc{"));
          tableTitle.addColumnTitle(columnTitle);
          //*************************************************************************************
          //
          // 对应的分值
          //
          //*************************************************************************************
          datasetField = new DatasetField(Util.A_B_C_D("tcnrb"));//对应的分值
          datasetField.setRealColumnName(datasetField.getFieldID());
          // Numeric like the order column, and parsed with Integer.parseInt on save.
          datasetField.setDataType(Util.A_B_C_D("J"));//数据类型
          datasetField.setShowType(Util.A_B_C_D("1"));
          datasetField.setFieldWidth(100);
          datasetField.setSynCellChange(true);
          dataset.addDatasetField(datasetField);
          columnTitle = new ColumnTitle(); //创建一个表格列定义
          columnTitle.setColumnLevel(1);
          columnTitle.setColumnName(Util.A_B_C_D("\u5207\u503e"));
          columnTitle.setFieldID(Util.A_B_C_D("tcnrb"));
          tableTitle.addColumnTitle(columnTitle);
          //*************************************************************************************
          //
          // 系统代码
          //
          //*************************************************************************************
          datasetField = new DatasetField(Util.A_B_C_D("bsrgxwS\u007fym"));//系统代码
          datasetField.setRealColumnName(datasetField.getFieldID());
          datasetField.setDataType(Util.A_B_C_D("D"));//数据类型
          // The third hidden key column. Inserts overwrite it with the session value, while
          // updates keep the cell value.
          datasetField.setVisible(false);
          datasetField.setSynCellChange(true);
          dataset.addDatasetField(datasetField);
          columnTitle = new ColumnTitle(); //创建一个表格列定义
          columnTitle.setColumnLevel(1);
          columnTitle.setColumnName(Util.A_B_C_D("\u4f54\u7cfb\u7c7a\u5789"));
          columnTitle.setFieldID(Util.A_B_C_D("bsrgxwS\u007fym"));
          tableTitle.addColumnTitle(columnTitle);


          // Attached only after all six fields have been added.
          tableData.setDataset(dataset); //设置数据集
          tableData.setCanCheck(false); //是否可以显示选择择列

          tableData.setTableTitle(tableTitle); //设置表格列定义对象
          // Both listeners are instance fields, so their initializers have already run by the time
          // initTable can be called on this object.
          tableData.addDeleteRowListener(deleteListener); //注册删除行按钮 的事件
          tableData.addSaveListener(saveListener); //注册保存按钮 的事件
    }

    /**
     * 查询表格具体数据
     *
     * @param request   ...
     * @param tableID   表格ID
     * @param tableData 表格对象
     */
    //***********************************************************************
    //查询数据——Start
    //*********************************************************************
    public void retrieveTable(HttpServletRequest request, String tableID,
                              TableData tableData) {

        // HttpServletRequest.getSession() creates a session when none exists. If list() has not
        // stored these keys, both values are null and go into the query map as null.
        String elmtID = (String) request.getSession().getAttribute(Util.A_B_C_D("fnpxNB"));
        String assessType = (String) request.getSession().getAttribute(Util.
                A_B_C_D("bsrgxwS\u007fym"));
        // Holds just the two filter entries that the DAO query receives.
        Map queryMap = new HashMap(2);
        queryMap.put(Util.A_B_C_D("fnpxNB"), elmtID);
        queryMap.put(Util.A_B_C_D("bsrgxwS\u007fym"), assessType);
        // The query runs before the try below, so an exception thrown here propagates to the
        // caller instead of being logged.
        List assessElmtSelList = getVallaTorBoFactor(request).getProjPropDAO().
                getAssessElmtSelList(queryMap);
        try {
            // Clears any earlier rows so that a second retrieval replaces the table content rather
            // than appending to it.
            tableData.removeTableRows();
            FrmAssessElmtSel assessElmtSel = null;
            for (int k = 0; k < assessElmtSelList.size(); k++) {
                // The row ID is a fixed prefix plus the loop index; for example, records 0 and 1
                // get the prefix followed by "0" and "1". IDs are therefore unique only within one
                // retrieval.
                assessElmtSel = (FrmAssessElmtSel) assessElmtSelList.get(k);
                //设置行ID，相当与数据库字段的主键，唯一标识这个行,系统生成，唯一即可
                TableRow tr = new TableRow(new StringBuffer(Util.A_B_C_D("sov")).append(k).
                                           toString());
                TableCell tc = null;
                //设置每一个字段的行
                //*************************************************************************************
                //
                // 考核指标代码
                //
                //*************************************************************************************
                tc = new TableCell();
                tc.setFieldID(Util.A_B_C_D("fnpxNB"));
                // Real, old and shown values start out equal, so a freshly loaded row carries no
                // edit.
                tc.setRealValue(assessElmtSel.getElmtID());
                tc.setOldValue(assessElmtSel.getElmtID());
                tc.setShowValue(assessElmtSel.getElmtID());
                tr.addTableCell(tc);
                //*************************************************************************************
                //
                // 考核指标选项代码
                //
                //*************************************************************************************
                tc = new TableCell();
                tc.setFieldID(Util.A_B_C_D("teoKA"));
                tc.setRealValue(assessElmtSel.getSelID());
                tc.setOldValue(assessElmtSel.getSelID());
                tc.setShowValue(assessElmtSel.getSelID());
                tr.addTableCell(tc);
                //*************************************************************************************
                //
                // 考核指标选项名称
                //
                //*************************************************************************************
                tc = new TableCell();
                tc.setFieldID(Util.A_B_C_D("teoNfid"));
                tc.setRealValue(assessElmtSel.getSelName());
                tc.setOldValue(assessElmtSel.getSelName());
                tc.setShowValue(assessElmtSel.getSelName());
                tr.addTableCell(tc);
                //*************************************************************************************
                //
                // 显示顺序
                //
                //*************************************************************************************
                tc = new TableCell();
                tc.setFieldID(Util.A_B_C_D("tjnuLxcc{"));
                // The int order becomes text via StringBuffer.append; for example, 5 becomes "5",
                // and the save listener turns it back into 5 with Integer.parseInt.
                tc.setRealValue(new StringBuffer().append(assessElmtSel.getShowOrder()).
                                toString());
                tc.setOldValue(new StringBuffer().append(assessElmtSel.getShowOrder()).
                               toString());
                tc.setShowValue(new StringBuffer().append(assessElmtSel.getShowOrder()).
                                toString());
                tr.addTableCell(tc);
                //*************************************************************************************
                //
                // 对应的分值
                //
                //*************************************************************************************
                tc = new TableCell();
                tc.setFieldID(Util.A_B_C_D("tcnrb"));
                // The score is converted to text the same way as the order and parsed back on
                // save.
                tc.setRealValue(new StringBuffer().append(assessElmtSel.getScore()).
                                toString());
                tc.setOldValue(new StringBuffer().append(assessElmtSel.getScore()).
                               toString());
                tc.setShowValue(new StringBuffer().append(assessElmtSel.getScore()).
                                toString());
                tr.addTableCell(tc);
                //*************************************************************************************
                //
                // 系统代码
                //
                //*************************************************************************************
                tc = new TableCell();
                tc.setFieldID(Util.A_B_C_D("bsrgxwS\u007fym"));
                // Converted to text with StringBuffer.append like the numeric fields, and read
                // back as the third key part on delete and update.
                tc.setRealValue(new StringBuffer().append(assessElmtSel.
                        getAssessType()).toString());
                tc.setOldValue(new StringBuffer().append(assessElmtSel.
                        getAssessType()).toString());
                tc.setShowValue(new StringBuffer().append(assessElmtSel.
                        getAssessType()).toString());
                tr.addTableCell(tc);
                // Any exception while building rows is logged, leaving the rows added so far.
                tableData.addTableRow(tr);//把行加入表格类中
            }
        } catch (Exception ex) {
            // Only logged; the method returns normally with whatever rows were added before the
            // failure.
            getLogger().error(ex.getMessage(), ex);
        }
    }

    /**
     * Handles the delete-row event on the selected row. A row with the status code that the save
     * listener treats as insert is dropped from the table only. Any other row is first deleted
     * from the store by its three key cells through the business factory, then removed from the
     * table. On success the client gets an alert and the XML that removes the row.
     */
    TableEventListener deleteListener = new TableEventListener() {
        public EventReturnInfo executeEvent(HttpServletRequest request,
                                            EventInfo eventInfo) throws
                Exception {
            EventReturnInfo eventReturnInfo = new EventReturnInfo();
            // Used only to build the row-deletion XML at the end.
            ITableDataFacade tableDataImpl = new TableDataImpl();
            Map dataMap = eventInfo.getDataMap();
            String tableID = eventInfo.getTableID();
            // The event's data map holds the client table state, keyed by table ID.
            TableData tableData = (TableData) dataMap.get(tableID);
            String rowID = tableData.getSelectedRowID();
            TableRow tableRow = tableData.getTableRow(rowID);
            // No selected row: an alert is returned and nothing is removed.
            if (tableRow == null) {
                eventReturnInfo.setAlertInfo(Util.A_B_C_D("\u8bf8\u9009\u62ec\u8983\u5225\u9662\u7683\u6578\u6367\u8846\uff0c"));
                return eventReturnInfo;
            }
            // Read-only rows are left alone and an empty result with no alert is returned.
            if (tableRow.isReadonly()) {
                return eventReturnInfo;
            }
            // Rows with this status are the ones the save listener places in the insert list,
            // which have no stored record yet, so only the table row is removed.
            if (tableRow.getRowStatus().equals(Util.A_B_C_D("2")))
                tableData.removeTableRow(rowID);
            else {
                // Only the three key cells are copied; name, order and score play no part in the
                // delete.
                FrmAssessElmtSel assessElmtSel = new FrmAssessElmtSel();
                assessElmtSel.setElmtID(tableRow.getTableCell(Util.A_B_C_D(
                        "fnpxNB")).getRealValue());
                assessElmtSel.setSelID(tableRow.getTableCell(Util.A_B_C_D(
                        "teoKA")).getRealValue());
                assessElmtSel.setAssessType(tableRow.getTableCell(Util.A_B_C_D(
                        "bsrgxwS\u007fym")).getRealValue());
                try {
                    getVallaTorBoFactor(request).deleteAssessElmtSel(assessElmtSel); //删除某行和某主键的记录
                } catch (Exception objE) {
                    // The exception message becomes the alert and the row stays in the table.
                    eventReturnInfo.setAlertInfo(objE.getMessage());
                    return eventReturnInfo;
                }
                // The table row is removed only after the store delete has returned without an
                // exception.
                tableData.removeTableRow(rowID);
            }
            eventReturnInfo.setAlertInfo(Util.A_B_C_D("\u6571\u6370\u5223\u9668\u6215\u529b\uff08"));
            // Tells the client which row to remove, using the same table ID and row ID.
            eventReturnInfo.addTableRow(tableDataImpl.getDeleteRowXML(tableID, rowID));
            return eventReturnInfo;
        }
    };
    /**
     * Collects rows with status "2" for insert and status "3" for update, saves both lists in one
     * call, then resets row states.
     */
    TableEventListener saveListener = new TableEventListener() {
        // An empty table ends with the same script and alert as a successful save, without calling
        // the store.
        public EventReturnInfo executeEvent(HttpServletRequest request,
                                            EventInfo eventInfo) throws
                Exception {
            EventReturnInfo eventReturnInfo = new EventReturnInfo();
            Map dataMap = eventInfo.getDataMap();
            String tableID = eventInfo.getTableID();
            TableData tableData = (TableData) dataMap.get(tableID);
            List updateList = new ArrayList();
            List insertList = new ArrayList();
            FrmAssessElmtSel assessElmtSel = null;
            List tableRows = tableData.getTableRows();
            // Covers both a null row list and an empty one.
            if ((tableRows == null) || (tableRows.size() <= 0)) {
                eventReturnInfo.setScript(new StringBuffer(Util.A_B_C_D(
                    "sewrnaqc]iihjJp|r:6")).append(tableID).append(
                                                  Util.A_B_C_D("(.&%.?")).
                                          toString());
                eventReturnInfo.setAlertInfo(Util.A_B_C_D("\u6571\u6370\u4fe0\u5b5c\u6215\u529b\uff08"));
                return eventReturnInfo;
            }
            // Validation stops at the first bad row and returns, so rows already placed in the
            // lists are not saved.
            for (int i = 0; i < tableRows.size(); i++) {
                TableRow tableRow = (TableRow) tableRows.get(i);
                assessElmtSel = new FrmAssessElmtSel();
                assessElmtSel.setElmtID(tableRow.getTableCell(Util.A_B_C_D(
                        "fnpxNB")).getRealValue());
                assessElmtSel.setSelID(tableRow.getTableCell(Util.A_B_C_D(
                        "teoKA")).getRealValue());
                String selName = tableRow.getTableCell(Util.A_B_C_D(
                        "teoNfid")).getRealValue();
                // The name is trimmed before the check, so a name of only spaces is rejected.
                // Order and score below are checked without trimming.
                if ((selName == null) ||
                    ((Util.A_B_C_D("")).equals(selName.trim()))) {
                    eventReturnInfo.setAlertInfo(Util.A_B_C_D("\u900a\u9879\u5410\u79f4\u4e0a\u80f9\u4e3d\u7a7e\uff0a"));
                    return eventReturnInfo;
                }
                assessElmtSel.setSelName(selName);
                String showOrder = tableRow.getTableCell(Util.A_B_C_D(
                        "tjnuLxcc{")).getRealValue();
                if ((showOrder == null) ||
                    ((Util.A_B_C_D("")).equals(showOrder))) {
                    eventReturnInfo.setAlertInfo(Util.A_B_C_D("\u663f\u793c\u9879\u5e8d\u4e0a\u80f9\u4e3d\u7a7e\uff0a"));
                    return eventReturnInfo;
                }
                // For example, the text "12" becomes 12. Text that is not a number makes
                // Integer.parseInt throw NumberFormatException, which leaves executeEvent.
                assessElmtSel.setShowOrder(Integer.parseInt(showOrder));
                String score = tableRow.getTableCell(Util.A_B_C_D("tcnrb")).
                               getRealValue();
                if ((score == null) ||
                    ((Util.A_B_C_D("")).equals(score))) {
                    eventReturnInfo.setAlertInfo(Util.A_B_C_D("\u5207\u503e\u4e10\u80ff\u4e3f\u7a80\uff08"));
                    return eventReturnInfo;
                }
                assessElmtSel.setScore(Integer.parseInt(score));
                assessElmtSel.setAssessType(tableRow.getTableCell(Util.
                        A_B_C_D("bsrgxwS\u007fym")).getRealValue());
                // For inserts, the element ID and assess type come from the session rather than
                // the cells, and the option ID is replaced by a new unique ID from the utils DAO.
                if (tableRow.getRowStatus().equals(Util.A_B_C_D("2"))) { //insert
                    String elmtID = (String) request.getSession().
                                    getAttribute(Util.A_B_C_D("fnpxNB"));
                    String assessType = (String) request.getSession().
                                        getAttribute(Util.A_B_C_D(
                            "bsrgxwS\u007fym"));
                    assessElmtSel.setElmtID(elmtID);
                    assessElmtSel.setAssessType(assessType);
                    assessElmtSel.setSelID(getVallaTorBoFactor(request).
                                           getUtilsDAO().getUniqueID());
                    insertList.add(assessElmtSel);
                }
                // Rows whose status matches neither code are still validated above but go into
                // neither list.
                if (tableRow.getRowStatus().equals(Util.A_B_C_D("3"))) { //update
                    updateList.add(assessElmtSel);
                }
            }
            // With nothing to insert or update, an alert is returned and the store is not called.
            if ((insertList.size() <= 0) && (updateList.size() <= 0)) {
                eventReturnInfo.setAlertInfo(Util.A_B_C_D("\u6ca2\u6709\u53ee\u4fdf\u5b5d\u7682\u6577\u636a\uff0a"));
                return eventReturnInfo;
            }
            try {
                // Both lists are passed in a single call, inserts first.
                getVallaTorBoFactor(request).saveAssessElmtSel(insertList, updateList);
            } catch (Exception saveException) {
                // Only the message is logged here, and the row statuses stay unchanged so the same
                // rows can be saved again.
                getLogger().error(saveException.getMessage());
                eventReturnInfo.setAlertInfo(Util.A_B_C_D("\u6571\u6370\u4fe0\u5b5c\u5936\u8d21\uff08"));
                return eventReturnInfo;
            }
            // After a successful save, rows with one status code are removed and every other row
            // is set to the status built from the literal "1".
            for (int j = 0; j < tableRows.size(); j++) {
                TableRow tableRow = (TableRow) tableRows.get(j);
                if (tableRow.getRowStatus().equals(Util.A_B_C_D("4")))
                    tableData.removeTableRow(tableRow.getRowID());
                else
                    tableRow.setRowStatus(Util.A_B_C_D("1"));
            }
            // The script is a fixed prefix, then the table ID, then a fixed suffix.
            eventReturnInfo.setScript(new StringBuffer(Util.A_B_C_D(
                "sewrnaqc]iihjJp|r:6")).append(tableID).append(
                                              Util.A_B_C_D("(.&%.?")).
                                      toString());
            eventReturnInfo.setAlertInfo(Util.A_B_C_D("\u6571\u6370\u4fe0\u5b5c\u6215\u529b\uff08"));
            return eventReturnInfo;
        }
    };
}
