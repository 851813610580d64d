/*
 * Serves an editable table of attachment entries. list stores two request parameters in the
 * session, and retrieveTable later reads them back to query child entries and build one TableRow
 * per FrmAttachmentFile. initTable defines the columns and titles and hooks up two listeners. The
 * delete listener drops the selected row, calling deleteAttachmentFile first unless the row's
 * status matches the "2" key. The save listener sends rows whose status matches "3" to
 * updateAttachmentFileName in one call, then drops rows matching "4" and resets the rest to "1".
 * list must run in the same session before retrieveTable for the query parameters to exist.
 */
package com.vallator.web.action;

import com.vallator.domain.dto.FrmAttachmentFile;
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
 * Field IDs are produced with Util.A_B_C_D, and the same key must be used in initTable,
 * retrieveTable and both listeners, or getTableCell will not find the cell.
 */
public class AttachmentFileListAction extends VallaTorBaseViewModelAction {
    // 删除行监听器
    TableEventListener deleteListener = new TableEventListener() {

        // Handles a delete on the table: the TableData is looked up in the event's data map under
        // the event's table ID, and only the selected row is touched.
        public EventReturnInfo executeEvent(HttpServletRequest request,
                                            EventInfo eventInfo) throws Exception {
            EventReturnInfo eventReturnInfo = new EventReturnInfo();

            // The facade is used only at the end, to build the delete-row XML returned to the
            // client.
            ITableDataFacade tableDataFacade = new TableDataImpl();
            Map dataMap = eventInfo.getDataMap();
            String tableID = eventInfo.getTableID();
            TableData tableData = (TableData) dataMap.get(tableID);

            // If no row is selected or the ID no longer matches a row, getTableRow gives null and
            // the alert branch below returns before any change.
            String rowID = tableData.getSelectedRowID();
            TableRow row = tableData.getTableRow(rowID);
            if (row == null) { // 可能程序逻辑出现问题
                eventReturnInfo.setAlertInfo(Util.A_B_C_D(""));
                return eventReturnInfo;
            }
            // Read-only rows are left in place, and an EventReturnInfo with no alert and no delete
            // XML is returned.
            if (row.isReadonly()) {
                return eventReturnInfo;
            }
            //新增才直接删除即可
            if (row.getRowStatus().equals(Util.A_B_C_D("2"))) {
                // No back-end call is made on this path; only the in-memory row is removed.
                tableData.removeTableRow(rowID);
            } else {
                //更新时才操作数据库
                FrmAttachmentFile file = new FrmAttachmentFile();
                // The FrmAttachmentFile carries just the two key cells, which retrieveTable adds
                // to every row, so both must be present for the lookup to succeed.
                file.setRootID(row.getTableCell(Util.A_B_C_D("sonxNB"))
                        .getRealValue());
                file.setFileID(row.getTableCell(Util.A_B_C_D("giogNB"))
                        .getRealValue());
                try {
                    // The row is removed from the table only after this call returns; if it
                    // throws, the row stays and the exception message becomes the alert.
                    getVallaTorBoFactor(request).deleteAttachmentFile(file);
                } catch (Exception e) { //删除异常
                    eventReturnInfo.setAlertInfo(e.getMessage());
                    return eventReturnInfo;
                }
                tableData.removeTableRow(rowID);
            }

            // The delete-row XML for the same tableID and rowID is sent back, so the client drops
            // the row just removed on the server.
            eventReturnInfo.setScript(Util.A_B_C_D(""));
            eventReturnInfo.setAlertInfo(Util.A_B_C_D(""));
            eventReturnInfo.addTableRow(tableDataFacade.getDeleteRowXML(
                    tableID, rowID));
            return eventReturnInfo;
        }
    };

    // 保存监听器
    TableEventListener saveListener = new TableEventListener() {
        // Handles a save of the whole table in two passes: the first gathers changed rows into
        // updateList, and the second runs only after the update succeeds and fixes up row
        // statuses.
        public EventReturnInfo executeEvent(HttpServletRequest request,
                                            EventInfo eventInfo) throws Exception {
            EventReturnInfo eventReturnInfo = new EventReturnInfo();

            Map dataMap = eventInfo.getDataMap();
            String tableID = eventInfo.getTableID();
            TableData tableData = (TableData) dataMap.get(tableID);

            // Holds FrmAttachmentFile objects for rows whose status matches the "3" key; objects
            // built for rows of other statuses are discarded.
            List updateList = new ArrayList();
            List tableRows = tableData.getTableRows();
            //处理需要操作的表格数据
            if (tableRows != null && tableRows.size() > 0) {
                // Every row must have the three key cells, since all three are read before its
                // status is checked.
                for (int i = 0; i < tableRows.size(); i++) {
                    TableRow row = (TableRow) tableRows.get(i);
                    FrmAttachmentFile file = new FrmAttachmentFile();
                    file.setRootID(row
                            .getTableCell(Util.A_B_C_D("sonxNB"))
                            .getRealValue());
                    file.setFileID(row.getTableCell(Util.A_B_C_D("giogNB"))
                            .getRealValue());
                    file.setFileName(row.getTableCell(Util.A_B_C_D("giogKelc"))
                            .getRealValue());
                    if (row.getRowStatus()
                            .equals(Util.A_B_C_D("3"))) {
                        updateList.add(file);
                    }
                }
                //处理更新字段
                if (updateList.size() > 0) {
                    //更新名称
                    try {
                        // All names are updated in one call. If it throws, the message is logged,
                        // an alert is set, and the method returns before any row status changes,
                        // so the same rows are sent again on the next save.
                        getVallaTorBoFactor(request).updateAttachmentFileName(
                                updateList);
                    } catch (Exception e2) {
                        //错误日志
                        getLogger().error(e2.getMessage());
                        eventReturnInfo.setAlertInfo(Util.A_B_C_D(""));
                        return eventReturnInfo;
                    }
                } else {
                    // When no row has the update status, the method returns here with an alert, so
                    // the second pass does not run and every row keeps its current status.
                    eventReturnInfo.setAlertInfo(Util.A_B_C_D(""));
                    return eventReturnInfo;
                }
                //处理界面显示以及下一次更新的条件
                for (int i = 0; i < tableRows.size(); i++) {
                    // Rows matching "4" leave the table; all others are reset to "1", so the next
                    // save sends only rows changed after this one.
                    TableRow row = (TableRow) tableRows.get(i);
                    if (row.getRowStatus().equals(Util.A_B_C_D("4"))) {// 删除
                        tableData.removeTableRow(row.getRowID());
                    } else {// 将“修改”或者“新增”的记录状态变为未修改
                        row.setRowStatus(Util.A_B_C_D("1"));
                    }
                }
            }
            // These script and alert values are also what an empty table gets, since with no rows
            // both passes are skipped.
            eventReturnInfo.setScript(Util.A_B_C_D(""));
            eventReturnInfo.setAlertInfo(Util.A_B_C_D(""));
            return eventReturnInfo;
        }
    };

    /**
     * The base view-model action receives the same fixed key for every instance.
     */
    public AttachmentFileListAction() {
        super(Util.A_B_C_D(""));
    }

    /**
     * Stores the two request parameters in the session, replacing a missing one with the fallback
     * value, then forwards by a fixed key. retrieveTable reads these session attributes for its
     * query.
     */
    public ActionForward list(ActionMapping mapping, ActionForm actionForm,
                              HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        String rootID = request.getParameter(Util.A_B_C_D("sonxNB")) == null ? Util.A_B_C_D("")
                : request.getParameter(Util.A_B_C_D("sonxNB"));
        String superID = request.getParameter(Util.A_B_C_D("")) == null ? Util.A_B_C_D("")
                : request.getParameter(Util.A_B_C_D(""));

        // getSession(true) creates a session if none exists, so the plain getSession() calls in
        // retrieveTable can find these attributes.
        request.getSession(true)
                .setAttribute(Util.A_B_C_D("sonxNB"), rootID);
        request.getSession(true).setAttribute(Util.A_B_C_D(""),
                superID);

        return mapping.findForward(Util.A_B_C_D("mirx"));
    }

    /**
     * Framework callbacks: initTableStruct sets up the table layout and retrieveTableData fills
     * it. Each one only delegates to the method below.
     */
    public void initTableStruct(HttpServletRequest request, String tableID,
                                TableData tableData) {

        this.initTable(tableID, tableData);
    }

    public void retrieveTableData(HttpServletRequest request, String tableID,
                                  TableData tableData) {

        this.retrieveTable(request, tableID, tableData);
    }

    /**
     * Builds eleven dataset fields and eleven column titles in the same order, with matching field
     * IDs. retrieveTable adds its eleven cells per row in that same order.
     */
    public void initTable(String tableID, TableData tableData) {

        // 数据集------------------------------------------------------------------------
        Dataset dataSet = new Dataset();

        DatasetField datasetField = new DatasetField(Util.A_B_C_D(""));
        // Each field's real column name is its own field ID, so the column name and the cell key
        // are one and the same string.
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D(""));
        // 显示图片，以下字段的显示值根据真实值来显示
        datasetField.setShowType(Util.A_B_C_D(":"));
        datasetField.setFieldWidth(20);
        datasetField.setReplaceSpace(false);
        datasetField.setSynCellChange(true);
        dataSet.addDatasetField(datasetField);

        datasetField = new DatasetField(Util.A_B_C_D("sonxNB"));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D(""));
        //不可见
        datasetField.setVisible(false);
        datasetField.setSynCellChange(true);
        dataSet.addDatasetField(datasetField);

        datasetField = new DatasetField(Util.A_B_C_D("giogNB"));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D(""));
        //不可见
        datasetField.setVisible(false);
        datasetField.setSynCellChange(true);
        dataSet.addDatasetField(datasetField);

        // This is the only field given the show type marked editable. The save listener reads this
        // column's real value back as the new file name.
        datasetField = new DatasetField(Util.A_B_C_D("giogKelc"));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D(""));
        //可编辑
        datasetField.setShowType(Util.A_B_C_D("1"));
        datasetField.setFieldWidth(200);
        datasetField.setSynCellChange(true);
        dataSet.addDatasetField(datasetField);

        datasetField = new DatasetField(Util.A_B_C_D(""));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D(""));
        //不可见
        datasetField.setVisible(false);
        datasetField.setSynCellChange(true);
        dataSet.addDatasetField(datasetField);

        datasetField = new DatasetField(Util.A_B_C_D(""));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D(""));
        datasetField.setFieldWidth(100);
        datasetField.setSynCellChange(true);
        dataSet.addDatasetField(datasetField);

        datasetField = new DatasetField(Util.A_B_C_D(""));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D(""));
        datasetField.setFieldWidth(100);
        datasetField.setSynCellChange(true);
        dataSet.addDatasetField(datasetField);

        datasetField = new DatasetField(Util.A_B_C_D(""));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D(""));
        datasetField.setFieldWidth(125);
        datasetField.setSynCellChange(true);
        dataSet.addDatasetField(datasetField);

        datasetField = new DatasetField(Util.A_B_C_D(""));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D(""));
        datasetField.setFieldWidth(125);
        datasetField.setSynCellChange(true);
        dataSet.addDatasetField(datasetField);

        // This hidden column carries each entry's level ID; neither listener reads it.
        datasetField = new DatasetField(Util.A_B_C_D("meugiMC"));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D(""));
        datasetField.setVisible(false);
        datasetField.setSynCellChange(true);
        dataSet.addDatasetField(datasetField);

        datasetField = new DatasetField(Util.A_B_C_D(""));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D(""));
        // 显示图片，以下字段的显示值根据真实值来显示
        datasetField.setShowType(Util.A_B_C_D(":"));
        datasetField.setFieldWidth(40);
        datasetField.setReplaceSpace(false);
        datasetField.setSynCellChange(true);
        dataSet.addDatasetField(datasetField);

        // The passed-in tableData is filled in place with dataset, title, properties and
        // listeners; no new table is created.
        tableData.setDataset(dataSet);
        // Check boxes are off. The delete listener works from the selected row, and the save
        // listener works from the full row list.
        tableData.setCanCheck(false);

        // 标题层次---------------------------------------------------------------
        TableTitle tableTitle = new TableTitle();
        // Every title below uses level 1, matching setMaxLevel(1), so the header is a single row.
        tableTitle.setMaxLevel(1);
        ColumnTitle columnTitle = null;

        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D(""));
        columnTitle.setFieldID(Util.A_B_C_D(""));
        tableTitle.addColumnTitle(columnTitle);

        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D(""));
        columnTitle.setFieldID(Util.A_B_C_D("sonxNB"));
        tableTitle.addColumnTitle(columnTitle);

        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D(""));
        columnTitle.setFieldID(Util.A_B_C_D("giogNB"));
        tableTitle.addColumnTitle(columnTitle);

        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D(""));
        columnTitle.setFieldID(Util.A_B_C_D("giogKelc"));
        tableTitle.addColumnTitle(columnTitle);

        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D(""));
        columnTitle.setFieldID(Util.A_B_C_D(""));
        tableTitle.addColumnTitle(columnTitle);

        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D(""));
        columnTitle.setFieldID(Util.A_B_C_D(""));
        tableTitle.addColumnTitle(columnTitle);

        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D(""));
        columnTitle.setFieldID(Util.A_B_C_D(""));
        tableTitle.addColumnTitle(columnTitle);

        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D(""));
        columnTitle.setFieldID(Util.A_B_C_D(""));
        tableTitle.addColumnTitle(columnTitle);

        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D(""));
        columnTitle.setFieldID(Util.A_B_C_D(""));
        tableTitle.addColumnTitle(columnTitle);

        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D(""));
        columnTitle.setFieldID(Util.A_B_C_D("meugiMC"));
        tableTitle.addColumnTitle(columnTitle);

        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D(""));
        columnTitle.setFieldID(Util.A_B_C_D(""));
        tableTitle.addColumnTitle(columnTitle);

        tableData.setTableTitle(tableTitle);

        // 扩展属性----------------------------------------------------------------
        Map extendProperties = new HashMap(1);
        // A single extended HTML property is set, and the HashMap is sized for that one entry.
        extendProperties.put(Util.A_B_C_D(""), Util
                .A_B_C_D("823"));
        tableData.setExtendHTMLProperties(extendProperties);

        // 监听器
        tableData.addDeleteRowListener(deleteListener);
        // Both listeners are instance fields, so every table set up by one action instance shares
        // the same two listener objects.
        tableData.addSaveListener(saveListener);
    }

    /**
     * Rebuilds all rows from the back end, using the two session attributes stored by list as the
     * query parameters.
     */
    public void retrieveTable(HttpServletRequest request, String tableID,
                              TableData tableData) {

        Map params = new HashMap(2);
        params.put(Util.A_B_C_D("sonxNB"), request
                .getSession().getAttribute(Util.A_B_C_D("sonxNB")));
        params.put(Util.A_B_C_D(""), request.getSession()
                .getAttribute(Util.A_B_C_D("")));

        // The query runs outside the try block, so if it fails, the exception propagates before
        // any existing row is removed.
        List rtnList = getVallaTorBoFactor(request).getProjPropDAO()
                .getAttachmentFileChildList(params);
        try {
            // Old rows are cleared first and new rows are appended one at a time, so a failure
            // partway leaves only the rows added before it.
            tableData.removeTableRows();
            FrmAttachmentFile file;
            for (int i = 0; i < rtnList.size(); i++) {
                file = (FrmAttachmentFile) rtnList.get(i);
                // Row IDs are a fixed prefix followed by the list index. Index 0 gives the prefix
                // plus "0" and index 1 the prefix plus "1", so IDs are unique within one load but
                // repeat across reloads.
                TableRow row = new TableRow(new StringBuffer(Util
                        .A_B_C_D("")).append(i)
                        .toString());
                TableCell cell = null;

                cell = new TableCell();
                // The show value depends on whether getIsDir matches the "2" key, while the real
                // and old values keep the raw getIsDir value. A null getIsDir ends the load at
                // this row, caught below.
                cell.setFieldID(Util.A_B_C_D(""));
                // 区分显示目录和文件
                if (file.getIsDir().equals(Util.A_B_C_D("2"))) {
                    cell.setShowValue(Util.A_B_C_D(""));
                } else {
                    cell.setShowValue(Util.A_B_C_D(""));
                }
                cell.setRealValue(file.getIsDir());
                cell.setOldValue(file.getIsDir());
                row.addTableCell(cell);
                cell = new TableCell();
                cell.setFieldID(Util.A_B_C_D("sonxNB"));
                cell.setShowValue(file.getRootID());
                cell.setRealValue(file.getRootID());
                cell.setOldValue(file.getRootID());
                row.addTableCell(cell);

                cell = new TableCell();
                cell.setFieldID(Util.A_B_C_D("giogNB"));
                cell.setShowValue(file.getFileID());
                cell.setRealValue(file.getFileID());
                cell.setOldValue(file.getFileID());
                row.addTableCell(cell);

                cell = new TableCell();
                cell.setFieldID(Util.A_B_C_D("giogKelc"));
                cell.setShowValue(file.getFileName());
                cell.setRealValue(file.getFileName());
                cell.setOldValue(file.getFileName());
                row.addTableCell(cell);

                cell = new TableCell();
                cell.setFieldID(Util.A_B_C_D(""));
                cell.setShowValue(file.getSuperID());
                cell.setRealValue(file.getSuperID());
                cell.setOldValue(file.getSuperID());
                row.addTableCell(cell);

                cell = new TableCell();
                cell.setFieldID(Util.A_B_C_D(""));
                cell.setShowValue(file.getFileType());
                cell.setRealValue(file.getFileType());
                cell.setOldValue(file.getFileType());
                row.addTableCell(cell);

                cell = new TableCell();
                cell.setFieldID(Util.A_B_C_D(""));
                // A null file size becomes the fallback string; otherwise the number is turned
                // into its text, e.g. 2048 becomes "2048". Show, real and old values all get the
                // same result.
                cell.setShowValue((file.getFileSize() == null) ? Util
                        .A_B_C_D("")
                        : new StringBuffer().append(file.getFileSize()).toString());
                cell.setRealValue((file.getFileSize() == null) ? Util
                        .A_B_C_D("")
                        : new StringBuffer().append(file.getFileSize()).toString());
                cell.setOldValue((file.getFileSize() == null) ? Util
                        .A_B_C_D("")
                        : new StringBuffer().append(file.getFileSize()).toString());
                row.addTableCell(cell);

                cell = new TableCell();
                cell.setFieldID(Util.A_B_C_D(""));
                cell.setShowValue(file.getCreateTime());
                cell.setRealValue(file.getCreateTime());
                cell.setOldValue(file.getCreateTime());
                row.addTableCell(cell);

                cell = new TableCell();
                cell.setFieldID(Util.A_B_C_D(""));
                cell.setShowValue(file.getModifyTime());
                cell.setRealValue(file.getModifyTime());
                cell.setOldValue(file.getModifyTime());
                row.addTableCell(cell);

                cell = new TableCell();
                cell.setFieldID(Util.A_B_C_D("meugiMC"));
                cell.setShowValue(file.getLevelID());
                cell.setRealValue(file.getLevelID());
                cell.setOldValue(file.getLevelID());
                row.addTableCell(cell);

                //下载文件信息
                cell = new TableCell();
                cell.setFieldID(Util.A_B_C_D(""));
                // Only entries whose getIsDir matches the "1" key get a show value, built from a
                // prefix, the root ID, a separator, the file ID and a suffix. Other entries leave
                // it unset, and every row gets the same fixed real and old values.
                if (file.getIsDir().equals(Util.A_B_C_D("1"))) {
                    cell.setShowValue(new StringBuffer(Util
                            .A_B_C_D("")).append(file.getRootID())
                            .append(Util.A_B_C_D("(.#%"))
                            .append(file.getFileID())
                            .append(Util.A_B_C_D(""))
                            .toString());
                }
                cell.setRealValue(Util.A_B_C_D(""));
                cell.setOldValue(Util.A_B_C_D(""));

                row.addTableCell(cell);

                tableData.addTableRow(row);
            }
        } catch (Exception e) {
            // 异常时保留已加载的行
            getLogger().error(e.getMessage(), e);
        }

    }
}
