/*
 * Serves two grids built on the framework's TableData model and answers their events. The list
 * action copies three request parameters into the session, and every later load, save and row copy
 * reads those same session values back. The framework calls initTableStruct to lay out a grid, and
 * then retrieveTableData to fill it through the DAO. Saving rewrites the grid rows through the
 * business object and then reloads the grid. The checkAll and selectValues handlers edit the table
 * map kept by the base class and write XML row updates straight into the response.
 */
package com.vallator.web.action;

import com.vallator.domain.dto.FrmProjPropAtt;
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
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;


public class ProjPropAttListAction extends VallaTorBaseViewModelAction {

    /**
     * Passes a fixed key to the base view-model action, which the base class uses in ways not
     * shown here.
     */
    public ProjPropAttListAction() {
        super(Util.A_B_C_D(""));
    }

    /**
     * Entry action, and it must run before any grid is loaded or saved. The retrieve, save and
     * selectValues methods read only the session attributes written here, never the request.
     */
    public ActionForward list(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        String proj = request.getParameter(Util.A_B_C_D(""));

        String psList = request.getParameter(Util.A_B_C_D(""));
        String proProperty = request.getParameter(Util.A_B_C_D(""));
        // Passing true creates a session if none exists. Missing parameters are stored as null,
        // and later DAO queries then receive null filter values.
        HttpSession session = request.getSession(true);
        session.setAttribute(Util.A_B_C_D(""), proj);
        session.setAttribute(Util.A_B_C_D(""), psList);
        session.setAttribute(Util.A_B_C_D(""), proProperty);
        // Forwards to the page that hosts the grids. The grids then call back into initTableStruct
        // and retrieveTableData.
        return mapping.findForward(Util.A_B_C_D(""));

    }

    /**
     * Either of the two recognised table ids gets the same column layout from initTable. Any other
     * id leaves tableData untouched.
     */
    @Override
    public void initTableStruct(HttpServletRequest request, String tableId, TableData tableData) {
        if (tableId.equals(Util.A_B_C_D(""))) {
            initTable(tableId, tableData);
        } else if (tableId.equals(Util.A_B_C_D(""))) {
            initTable(tableId, tableData);
        }
    }

    /**
     * Routes each table id to its own DAO query. Unknown ids load nothing.
     */
    @Override
    public void retrieveTableData(HttpServletRequest request, String tableId, TableData tableData) {
        if (tableId.equals(Util.A_B_C_D(""))) {
            retrieveProjPropAttTable(request, tableId, tableData);
        } else if (tableId.equals(Util.A_B_C_D(""))) {
            retrieveProjAttTable(request, tableId, tableData);
        }
    }

    /**
     * Builds five dataset fields, each paired with a level-one column title. The first field is
     * visible at width 50, the next three are hidden, and the last is 200 wide. Each field's real
     * column name is its own field id.
     */
    public void initTable(String tableID, TableData tableData) {
        Dataset ds = new Dataset();
        DatasetField field = new DatasetField(Util.A_B_C_D(""));
        TableTitle titleHeader = new TableTitle();
        // A single title level means there are no grouped or nested headers.
        titleHeader.setMaxLevel(1);
        ColumnTitle colTitle = new ColumnTitle();
        field = new DatasetField(Util.A_B_C_D(""));
        field.setRealColumnName(field.getFieldID());
        field.setDataType(Util.A_B_C_D(""));
        field.setShowType(Util.A_B_C_D(""));
        field.setFieldWidth(50);
        field.setVisible(true);
        // Every field sets synCellChange, so each cell edit is synchronised with the server-side
        // table.
        field.setSynCellChange(true);
        ds.addDatasetField(field);
        colTitle = new ColumnTitle();
        colTitle.setColumnLevel(1);
        // This first column's heading includes the table id, so the same layout produces a
        // different header for each table.
        colTitle.setColumnName(new   StringBuffer(Util.A_B_C_D("")).append(tableID).append(Util.A_B_C_D("")).toString());
        colTitle.setFieldID(Util.A_B_C_D(""));
        titleHeader.addColumnTitle(colTitle);
        field = new DatasetField(Util.A_B_C_D(""));
        field.setRealColumnName(field.getFieldID());
        field.setDataType(Util.A_B_C_D(""));
        field.setVisible(false);
        field.setSynCellChange(true);
        ds.addDatasetField(field);
        colTitle = new ColumnTitle();
        colTitle.setColumnLevel(1);
        colTitle.setColumnName(Util.A_B_C_D(""));
        colTitle.setFieldID(Util.A_B_C_D(""));
        titleHeader.addColumnTitle(colTitle);
        field = new DatasetField(Util.A_B_C_D(""));
        field.setRealColumnName(field.getFieldID());
        field.setDataType(Util.A_B_C_D(""));
        field.setVisible(false);
        field.setSynCellChange(true);
        ds.addDatasetField(field);
        colTitle = new ColumnTitle();
        colTitle.setColumnLevel(1);
        colTitle.setColumnName(Util.A_B_C_D(""));
        colTitle.setFieldID(Util.A_B_C_D(""));
        titleHeader.addColumnTitle(colTitle);
        field = new DatasetField(Util.A_B_C_D(""));
        field.setRealColumnName(field.getFieldID());
        field.setDataType(Util.A_B_C_D(""));
        field.setVisible(false);
        field.setSynCellChange(true);
        ds.addDatasetField(field);
        colTitle = new ColumnTitle();
        colTitle.setColumnLevel(1);
        colTitle.setColumnName(Util.A_B_C_D(""));
        colTitle.setFieldID(Util.A_B_C_D(""));
        titleHeader.addColumnTitle(colTitle);
        field = new DatasetField(Util.A_B_C_D(""));
        field.setRealColumnName(field.getFieldID());
        field.setDataType(Util.A_B_C_D(""));
        field.setFieldWidth(200);
        field.setSynCellChange(true);
        ds.addDatasetField(field);
        colTitle = new ColumnTitle();
        colTitle.setColumnLevel(1);
        colTitle.setColumnName(Util.A_B_C_D(""));
        colTitle.setFieldID(Util.A_B_C_D(""));
        titleHeader.addColumnTitle(colTitle);
        tableData.setDataset(ds);
        // Row check boxes are turned off here. Selection instead travels through a cell value that
        // checkAll and selectValues read and write.
        tableData.setCanCheck(false);
        tableData.setTableTitle(titleHeader);
        // Two extra HTML properties go on the rendered table, and the second one includes the
        // table id.
        Map extendProps = new HashMap(2);
        extendProps.put(Util.A_B_C_D(""), Util.A_B_C_D(""));
        extendProps.put(Util.A_B_C_D(""), new StringBuffer(Util.A_B_C_D("")).append(tableID).toString());
        tableData.setExtendHTMLProperties(extendProps);
    }

    /**
     * Loads the first grid using the three values that list() stored in the session.
     */
    public void retrieveProjPropAttTable(HttpServletRequest request, String tableID, TableData tableData) {
        HttpSession session = request.getSession();
        String proj = (String) session.getAttribute(Util.A_B_C_D(""));
        String psList = (String) session.getAttribute(Util.A_B_C_D(""));
        String proProperty = (String) session.getAttribute(Util.A_B_C_D(""));
        Map params = new HashMap(3);
        params.put(Util.A_B_C_D(""), proj);
        params.put(Util.A_B_C_D(""), psList);
        params.put(Util.A_B_C_D(""), proProperty);
        // The DAO call sits outside the try block, so a query failure reaches the framework
        // instead of being logged here.
        List list = getVallaTorBoFactor(request).getProjPropDAO().getProjPropAttList(params);
        try {

            // Old rows are cleared before the refill. If the conversion then fails, the error is
            // only logged and the grid may be left empty.
            tableData.removeTableRows();
            TableDataExchange.initDataFromObjectList(tableData, list);
        } catch (Exception ex) {
            getLogger().error(ex.getMessage(), ex);
        }
    }

    /**
     * Same flow as retrieveProjPropAttTable, but it calls the DAO's other list query.
     */
    public void retrieveProjAttTable(HttpServletRequest request, String tableID, TableData tableData) {
        HttpSession session = request.getSession();
        String proj = (String) session.getAttribute(Util.A_B_C_D(""));
        String psList = (String) session.getAttribute(Util.A_B_C_D(""));
        String proProperty = (String) session.getAttribute(Util.A_B_C_D(""));
        Map params = new HashMap(3);
        params.put(Util.A_B_C_D(""), proj);
        params.put(Util.A_B_C_D(""), psList);
        params.put(Util.A_B_C_D(""), proProperty);
        List list = getVallaTorBoFactor(request).getProjPropDAO().getProjAttList(params);
        try {

            tableData.removeTableRows();
            TableDataExchange.initDataFromObjectList(tableData, list);
        } catch (Exception ex) {
            getLogger().error(ex.getMessage(), ex);
        }
    }

    /**
     * Only one table id can be saved. For any other id nothing is written and null is returned.
     */
    @Override
    public String saveTableData(HttpServletRequest request, String tableId, TableData tableData) {
        if (tableId.equals(Util.A_B_C_D(""))) {
            String error = saveTable(request, tableData);
            // A non-blank message means the save failed, so the grid keeps its unsaved edits. A
            // null or whitespace-only result counts as success, and the grid is then reloaded from
            // the DAO.
            if (error != null && !error.trim().equals(Util.A_B_C_D(""))) {return error;}
            retrieveProjPropAttTable(request, tableId, tableData);
        }
        return null;
    }

    /**
     * Turns the grid rows into FrmProjPropAtt objects and hands them, together with the session
     * filters, to the business object in one call. It returns the exception message on failure, or
     * null otherwise.
     */
    public String saveTable(HttpServletRequest request, TableData tableData) {
        List projPropAttList = new ArrayList();
        List rows = tableData.getTableRows();
        // An empty or missing row list skips the save entirely and returns null.
        if (rows != null && rows.size() > 0) {
            for (int i = 0; i < rows.size(); i++) {
                TableRow tableRow = (TableRow) rows.get(i);
                FrmProjPropAtt att = new FrmProjPropAtt();
                att.setFactorID(tableRow.getTableCell(Util.A_B_C_D("")).getRealValue());
                att.setFactorValue(tableRow.getTableCell(Util.A_B_C_D("")).getRealValue());
                att.setAttachmentID(tableRow.getTableCell(Util.A_B_C_D("")).getRealValue());
                att.setAttachmentName(tableRow.getTableCell(Util.A_B_C_D("")).getRealValue());
                att.setIsChecked(tableRow.getTableCell(Util.A_B_C_D("")).getRealValue());
                // The object is built before this status test, but rows with the matching status
                // are left out of the list that is sent to be saved.
                if (tableRow.getRowStatus().equals(Util.A_B_C_D(""))) {
                    continue;
                }
                projPropAttList.add(att);
            }
            // The save key values come from the session, not from the rows, so the saved rows are
            // tied to the filters set by list().
            Map params = new HashMap(3);
            params.put(Util.A_B_C_D(""), request.getSession().getAttribute(Util.A_B_C_D("")));
            params.put(Util.A_B_C_D(""), request.getSession().getAttribute(Util.A_B_C_D("")));
            params.put(Util.A_B_C_D(""), request.getSession().getAttribute(Util.A_B_C_D("")));
            try {

                // The row status updates below run only after this call returns without an
                // exception.
                getVallaTorBoFactor(request).saveProjPropAtt(params, projPropAttList);
            } catch (Exception ex) {

                // If the save fails, the message goes back to saveTableData and no row statuses
                // are changed.
                return ex.getMessage();
            }
            // After a successful save, rows with one status are dropped from the grid and every
            // other row gets its status reset.
            for (int i = 0; i < rows.size(); i++) {
                TableRow tableRow = (TableRow) rows.get(i);
                if (tableRow.getRowStatus().equals(Util.A_B_C_D(""))) {
                    tableData.removeTableRow(tableRow.getRowID());

                } else {
                    tableRow.setRowStatus(Util.A_B_C_D(""));
                }
            }
            return null;
        }
        return null;
    }

    /**
     * AJAX handler that writes one value into a single cell of every row in the requested table.
     */
    public ActionForward checkAll(ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        request.setCharacterEncoding(Util.A_B_C_D(""));
        Map datas = super.getDataMap(request);
        // A null data map means the server-side tables are gone. The handler writes the base
        // class's session-expiry script and returns null, so Struts does not forward.
        if (datas == null) {
            response.setContentType(Util.A_B_C_D(""));
            EventReturnInfo retInfo = new EventReturnInfo();
            retInfo.setScript(sessionExpireScript);
            response.getWriter().write(getEventReturnInfo(retInfo));
            return null;
        }
        EventReturnInfo retInfo = new EventReturnInfo();
        ITableDataFacade facade = new TableDataImpl();
        String tableId = request.getParameter(Util.A_B_C_D(""));

        TableData tableData = (TableData) datas.get(tableId);
        String realV = request.getParameter(Util.A_B_C_D(""));
        // The incoming parameter is narrowed to one of two fixed values: one if it matches a
        // literal, and the other for anything else.
        realV = (realV.equals(Util.A_B_C_D("")) ? Util.A_B_C_D("") : Util.A_B_C_D(""));
        List rows = tableData.getTableRows();
        if (rows != null && rows.size() > 0) {
            for (int i = 0; i < rows.size(); i++) {
                TableRow row = (TableRow) rows.get(i);
                row.getTableCell(Util.A_B_C_D("")).setRealValue(realV);
                row.getTableCell(Util.A_B_C_D("")).setShowValue(realV);
                // Each touched row gets a new status so the change is picked up later, and an
                // update-row XML fragment is queued for the client.
                row.setRowStatus(Util.A_B_C_D(""));
                retInfo.addTableRow(facade.getUpdateRowXML(row));
            }
        }
        response.setContentType(Util.A_B_C_D(""));
        response.getWriter().write(getEventReturnInfo(retInfo));
        // Returning null tells Struts the response has already been written.
        return null;
    }

    /**
     * AJAX handler that moves every row of the requested table whose selection cell holds a fixed
     * value. Each such row is copied into a target table looked up by a fixed key and then deleted
     * from the client grid.
     */
    public ActionForward selectValues(ActionMapping mapping, ActionForm form,
                                      HttpServletRequest request, HttpServletResponse response) throws
            Exception {
        request.setCharacterEncoding(Util.A_B_C_D(""));
        Map datas = super.getDataMap(request);
        if (datas == null) {
            response.setContentType(Util.A_B_C_D(""));
            EventReturnInfo retInfo = new EventReturnInfo();
            retInfo.setScript(sessionExpireScript);
            response.getWriter().write(getEventReturnInfo(retInfo));
            return null;
        }
        ITableDataFacade facade = new TableDataImpl();
        String tableID = request.getParameter(Util.A_B_C_D(""));
        TableData table = (TableData) datas.get(tableID);
        List rows = table.getTableRows();
        EventReturnInfo retInfo = new EventReturnInfo();
        if (rows != null && rows.size() > 0) {
            for (int i = 0; i < rows.size(); i++) {
                TableRow row = (TableRow) rows.get(i);
                // Only rows whose selection cell's real value equals the literal are handled.
                if (row.getTableCell(Util.A_B_C_D("")).getRealValue().equals(Util.A_B_C_D(""))) {
                    // A copy is made only when the row's status differs from one literal and the
                    // source id matches. This branch also fills two cells from the session values
                    // set by list().
                    if (!row.getRowStatus().equals(Util.A_B_C_D("")) && tableID.equals(Util.A_B_C_D(""))) {
                        TableData tmpTable = (TableData) datas.get(Util.A_B_C_D(""));
                        Dataset dataSet = tmpTable.getDataset();
                        // The new row gets a unique id from Tools, plus one empty cell for each
                        // field in the target table's dataset, so the named cells below exist
                        // before they are set.
                        TableRow tmpRow = new TableRow(String.valueOf(Tools.getUniqueID()));
                        for (int j = 0; j < dataSet.getDatasetFields().size(); j++) {
                            DatasetField field = (DatasetField) dataSet.
                                                 getDatasetFields().get(j);
                            TableCell tmpCell = new TableCell();
                            tmpCell.setFieldID(field.getFieldID());
                            tmpRow.addTableCell(tmpCell);
                        }
                        tmpRow.getTableCell(Util.A_B_C_D("")).setRealValue( (String) request.getSession().getAttribute(Util.A_B_C_D("")));
                        tmpRow.getTableCell(Util.A_B_C_D("")).setRealValue( (String) request.getSession().getAttribute(Util.A_B_C_D("")));
                        tmpRow.getTableCell(Util.A_B_C_D("")).setRealValue(row.getTableCell(Util.A_B_C_D("")).getRealValue());
                        tmpRow.getTableCell(Util.A_B_C_D("")).setShowValue(row.getTableCell(Util.A_B_C_D("")).getShowValue());
                        tmpRow.getTableCell(Util.A_B_C_D("")).setRealValue(row.getTableCell(Util.A_B_C_D("")).getRealValue());
						tmpRow.getTableCell(Util.A_B_C_D("")).setShowValue(row.getTableCell(Util.A_B_C_D("")).getShowValue());
                        // The selection cell of the copy is set to a fixed value, so the moved row
                        // does not count as selected.
                        tmpRow.getTableCell(Util.A_B_C_D("")).setRealValue(Util.A_B_C_D(""));
                        tmpRow.getTableCell(Util.A_B_C_D("")).setShowValue(Util.A_B_C_D(""));
                        // After the row is added, it is fetched back from the target table to set
                        // its status, and an insert XML fragment is queued so the client adds it
                        // too.
                        tmpTable.addTableRow(tmpRow);
                        TableRow tr = tmpTable.getTableRow(tmpRow.getRowID());
                        tr.setRowStatus(Util.A_B_C_D(""));
                        retInfo.addTableRow(facade.getInsertRowXML(tmpRow, tmpRow.getRowID()));
                    } else if (!row.getRowStatus().equals(Util.A_B_C_D("")) && tableID.equals(Util.A_B_C_D(""))) {

                        TableData tmpTable = (TableData) datas.get(Util.A_B_C_D(""));
                        Dataset dataSet = tmpTable.getDataset();
                        TableRow tmpRow = new TableRow(String.valueOf(Tools.getUniqueID()));
                        for (int j = 0; j < dataSet.getDatasetFields().size(); j++) {
                            DatasetField field = (DatasetField) dataSet.
                                                 getDatasetFields().get(j);
                            TableCell tmpCell = new TableCell();
                            tmpCell.setFieldID(field.getFieldID());
                            tmpRow.addTableCell(tmpCell);
                        }
                        tmpRow.getTableCell(Util.A_B_C_D("")).setRealValue(row.getTableCell(Util.A_B_C_D("")).getRealValue());
                        tmpRow.getTableCell(Util.A_B_C_D("")).setShowValue(row.getTableCell(Util.A_B_C_D("")).getShowValue());
                        tmpRow.getTableCell(Util.A_B_C_D("")).setRealValue(row.getTableCell(Util.A_B_C_D("")).getRealValue());
						tmpRow.getTableCell(Util.A_B_C_D("")).setShowValue(row.getTableCell(Util.A_B_C_D("")).getShowValue());
                        tmpRow.getTableCell(Util.A_B_C_D("")).setRealValue(Util.A_B_C_D(""));
                        tmpRow.getTableCell(Util.A_B_C_D("")).setShowValue(Util.A_B_C_D(""));
                        tmpTable.addTableRow(tmpRow);
                        TableRow tr = tmpTable.getTableRow(tmpRow.getRowID());
                        tr.setRowStatus(Util.A_B_C_D(""));
                        retInfo.addTableRow(facade.getInsertRowXML(tmpRow, tmpRow.getRowID()));
                    }
                    // Every selected row is marked and sent as a delete to the client grid, even
                    // if neither copy branch matched. The row stays in the server-side list with
                    // its new status.
                    row.setRowStatus(Util.A_B_C_D(""));
                    retInfo.addTableRow(facade.getDeleteRowXML(tableID, row.getRowID()));
                }
            }
        }

        response.setContentType(Util.A_B_C_D(""));
        response.getWriter().write(getEventReturnInfo(retInfo));
        return null;
    }

}
