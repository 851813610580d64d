/*
 * Backs an editable assessment table. The list method stores the assessment type from the request
 * in the session. initTableStruct and retrieveTableData delegate to initTable, which builds the
 * columns and attaches the save and delete listeners, and to retrieveTable, which fills the rows
 * for that session type. The save listener sorts changed rows into delete, add and edit lists and
 * sends them to the business layer in one saveAssess call, while the delete listener removes the
 * single selected row. The table code and the save listener read the type back from the session,
 * so list must run in the same session first.
 */
package com.vallator.web.action;

import com.vallator.domain.dto.FrmAssess;
import com.galrotro.common.Util;
import com.framework.ajax.base.ColumnTitle;
import com.framework.ajax.base.Dataset;
import com.framework.ajax.base.DatasetField;
import com.framework.ajax.base.EventInfo;
import com.framework.ajax.base.EventReturnInfo;
import com.framework.ajax.base.TableData;
import com.framework.ajax.base.TableRow;
import com.framework.ajax.base.TableTitle;
import com.framework.ajax.core.ITableDataFacade;
import com.framework.ajax.core.TableDataImpl;
import com.framework.ajax.eventlistener.TableEventListener;
import com.framework.ajax.extend.TableDataExchange;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AssessListAction extends VallaTorBaseViewModelAction {

  public AssessListAction() {
    super(Util.A_B_C_D(""));
  }

  /**
   * Stores the request parameter in the session under a fixed key, creating the session if needed,
   * so that retrieveTable and the save listener can read the same type later. A missing parameter
   * stores null.
   */
  public ActionForward list(ActionMapping mapping, ActionForm form,
                            HttpServletRequest request,
                            HttpServletResponse response) throws Exception {
    String assessType = request.getParameter(Util.A_B_C_D(""));

    request.getSession(true).setAttribute(Util.A_B_C_D(""), assessType);

    return mapping.findForward(Util.A_B_C_D(""));
  }

  /**
   * Delegates to initTable; the request is not used.
   */
  public void initTableStruct(HttpServletRequest request, String tableID, TableData table) {
    this.initTable(tableID, table);
  }

  /**
   * Delegates to retrieveTable, which reads the assessment type from the session of this request.
   */
  public void retrieveTableData(HttpServletRequest request, String tableID, TableData table) {
    this.retrieveTable(request, tableID, table);
  }

  /**
   * Handles a save of the whole table. Each row becomes an FrmAssess that carries the session
   * assessment type, and the row's status decides which list it joins. Rows whose status matches
   * none of the three compared values are left out. A row with a blank name stops the whole save
   * before anything is sent, selects that row and returns an alert, so no partial save happens.
   */
  TableEventListener saveListener = new TableEventListener() {
    public EventReturnInfo executeEvent(HttpServletRequest request,
                                        EventInfo eventInfo) throws Exception {
      EventReturnInfo eventReturn = new EventReturnInfo();

      Map map = eventInfo.getDataMap();
      String tableID = eventInfo.getTableID();

      TableData table = (TableData) map.get(tableID);
      List deleteList = new ArrayList();

      List addList = new ArrayList();

      List editList = new ArrayList();

      List rowList = table.getTableRows();

      FrmAssess assess = null;

      //上一条记录的assessID，用于自动生成下一条记录的assessID
      String preID = Util.A_B_C_D("");

      TableRow row;

      String sessionAssessType = (String)request.getSession().getAttribute(Util.A_B_C_D(""));

      // A null or empty row list skips to the success alert, the row clearing and the script
      // below, without calling the business layer.
      if (rowList != null && rowList.size() > 0) {
        for (int i = 0; i < rowList.size(); i++) {
          row = (TableRow)rowList.get(i);
          assess = new FrmAssess();
          assess.setAssessType(sessionAssessType);
          assess.setAssessID(row.getTableCell(Util.A_B_C_D("")).getRealValue());

          assess.setAssessName(row.getTableCell(Util.A_B_C_D("")).getRealValue());
          assess.setAssessDesc(row.getTableCell(Util.A_B_C_D("")).getRealValue());

          // Rows in this status are collected even when their name is blank, because the name
          // check applies only to the other statuses.
          if (row.getRowStatus().equals(Util.A_B_C_D(""))) {
            deleteList.add(assess);
          }
          else {
            if (assess.getAssessName() == null ||
                assess.getAssessName().trim().equals(Util.A_B_C_D(""))) {
              table.setSelectedRowID(row.getRowID());
              eventReturn.setAlertInfo(Util.A_B_C_D(""));
              return eventReturn;
            }
            else {
              if (row.getRowStatus().equals(Util.A_B_C_D(""))) {
                //保存新加入的 每一条记录的ID都不会相同
                assess.setAssessID(getNewAssessID(preID));
                addList.add(assess);

              }
              else if (row.getRowStatus().equals(Util.A_B_C_D(""))) {
                editList.add(assess);
              }
            } //else
          } //else
          // Deleted and edited rows also update preID, so a new row placed after a deleted row is
          // numbered from the deleted row's ID.
          preID = assess.getAssessID(); //记住刚刚处理过的 一条评估
        } //for

        // When every row was unchanged there is nothing to send, so the user gets an alert and the
        // table rows stay as they are.
        if (deleteList.size() == 0 && addList.size() == 0 &&
            editList.size() == 0) {
          eventReturn.setAlertInfo(Util.A_B_C_D(""));
          return eventReturn;
        }

        // All three lists go in one call, so the business layer receives the deletions, insertions
        // and edits together.
        try {
          AssessListAction.this.getVallaTorBoFactor(request).saveAssess(deleteList, addList, editList);
        } //try
        catch (Exception e) {
          getLogger().error(e.getMessage());
          eventReturn.setAlertInfo(Util.A_B_C_D(""));
          return eventReturn;
        } //catch (Exception e)
      } //if (rowList != null)

      eventReturn.setAlertInfo(Util.A_B_C_D(""));

      // Rows are cleared only after a save succeeds or when there were none. The reply script is
      // the table ID placed between two fixed strings.
      table.removeTableRows();

      eventReturn.setScript(new StringBuffer(Util.A_B_C_D("")).append(
          tableID).
          append(Util.A_B_C_D(""))
          .toString());

      return eventReturn;
    } //executeEvent(HttpServletRequest request, EventInfo eventInfo)
  };

  /**
   * Handles deleting the currently selected row. With no selection it returns an alert. A
   * read-only row returns an empty reply, with no alert and no change to the table.
   */
  TableEventListener deleteListener = new TableEventListener() {
    public EventReturnInfo executeEvent(HttpServletRequest request,
                                        EventInfo eventInfo) throws Exception {
      EventReturnInfo eventReturn = new EventReturnInfo();

      ITableDataFacade tableFacade = new TableDataImpl();

      Map map = eventInfo.getDataMap();
      String tableID = eventInfo.getTableID();

      TableData table = (TableData) map.get(tableID);

      String selectedID = table.getSelectedRowID();

      TableRow row = table.getTableRow(selectedID);

      if (row == null) {
        eventReturn.setAlertInfo(Util.A_B_C_D(""));
        return eventReturn;
      } //if (row == null)

      if (row.isReadonly() == true) {
        return eventReturn;
      } //if (row.isReadonly() == true)

      // A row in this status is only removed from the table and the business layer is not called.
      // Any other row is first deleted there by its ID and type, both read from the row's own
      // cells rather than from the session.
      if (row.getRowStatus().equals(Util.A_B_C_D(""))) {
        table.removeTableRow(selectedID);
      }
      else {
        FrmAssess assess = new FrmAssess();
        assess.setAssessID(row.getTableCell(Util.A_B_C_D("")).getRealValue());
        assess.setAssessName(row.getTableCell(Util.A_B_C_D("")).getRealValue());

        assess.setAssessDesc(row.getTableCell(Util.A_B_C_D("")).getRealValue());
        assess.setAssessType(row.getTableCell(Util.A_B_C_D("")).getRealValue());


        try {
          AssessListAction.this.getVallaTorBoFactor(request).deleteAssess(assess.getAssessID(), assess.getAssessType());
        } //try
        catch (Exception e) {
          // When the delete in the business layer fails, the exception message is shown as the
          // alert and the row stays in the table.
          eventReturn.setAlertInfo(e.getMessage());
          return eventReturn;
        } //catch (Exception e)

        table.removeTableRow(selectedID);
      } //else

      eventReturn.setAlertInfo(Util.A_B_C_D(""));

      // The reply carries the delete-row XML for this table and row ID, so the client drops the
      // same row.
      eventReturn.addTableRow(tableFacade.getDeleteRowXML(tableID, selectedID));

      return eventReturn;
    } //executeEvent(HttpServletRequest request, EventInfo eventInfo)
  };

  /**
   * Builds a dataset of four fields, each with a matching column title at header level 1. The
   * first and last fields are hidden, and the two visible fields are 200 and 400 wide. Each
   * field's real column name is copied from its field ID. The save and delete listeners are
   * attached here, so a table not set up by this method has no handlers for those events.
   */
  public void initTable(String tableID, TableData table) {
    Dataset dataset = new Dataset();
    DatasetField datasetField = new DatasetField(Util.A_B_C_D(""));
    TableTitle tableTitle = new TableTitle();
    tableTitle.setMaxLevel(1);
    ColumnTitle columnTitle = new ColumnTitle();

    datasetField = new DatasetField(Util.A_B_C_D(""));
    datasetField.setRealColumnName(datasetField.getFieldID());
    datasetField.setDataType(Util.A_B_C_D(""));
    datasetField.setVisible(false);
    datasetField.setSynCellChange(true);
    dataset.addDatasetField(datasetField);

    columnTitle = new ColumnTitle();
    columnTitle.setColumnLevel(1);
    columnTitle.setColumnName(Util.A_B_C_D(""));
    columnTitle.setFieldID(Util.A_B_C_D(""));
    tableTitle.addColumnTitle(columnTitle);

    datasetField = new DatasetField(Util.A_B_C_D(""));
    datasetField.setRealColumnName(datasetField.getFieldID());
    datasetField.setDataType(Util.A_B_C_D(""));
    datasetField.setShowType(Util.A_B_C_D(""));
    datasetField.setFieldWidth(200);
    datasetField.setSynCellChange(true);
    dataset.addDatasetField(datasetField);

    columnTitle = new ColumnTitle();
    columnTitle.setColumnLevel(1);
    columnTitle.setColumnName(Util.A_B_C_D(""));
    columnTitle.setFieldID(Util.A_B_C_D(""));
    tableTitle.addColumnTitle(columnTitle);

    datasetField = new DatasetField(Util.A_B_C_D(""));
    datasetField.setRealColumnName(datasetField.getFieldID());
    datasetField.setDataType(Util.A_B_C_D(""));
    datasetField.setShowType(Util.A_B_C_D(""));
    datasetField.setFieldWidth(400);
    datasetField.setSynCellChange(true);
    dataset.addDatasetField(datasetField);

    columnTitle = new ColumnTitle();
    columnTitle.setColumnLevel(1);
    columnTitle.setColumnName(Util.A_B_C_D(""));
    columnTitle.setFieldID(Util.A_B_C_D(""));
    tableTitle.addColumnTitle(columnTitle);

    datasetField = new DatasetField(Util.A_B_C_D(""));
    datasetField.setRealColumnName(datasetField.getFieldID());
    datasetField.setDataType(Util.A_B_C_D(""));
    datasetField.setVisible(false);
    datasetField.setSynCellChange(true);
    dataset.addDatasetField(datasetField);

    columnTitle = new ColumnTitle();
    columnTitle.setColumnLevel(1);
    columnTitle.setColumnName(Util.A_B_C_D(""));
    columnTitle.setFieldID(Util.A_B_C_D(""));
    tableTitle.addColumnTitle(columnTitle);

    table.setDataset(dataset);
    table.setCanCheck(false);
    table.setTableTitle(tableTitle);
    table.addSaveListener(saveListener);
    table.addDeleteRowListener(deleteListener);
  }

  /**
   * Loads the assessments for the type stored by list. The load runs outside the try, so its
   * failures reach the caller. Failures while clearing and refilling the rows are only logged, and
   * they can leave the table empty.
   */
  public void retrieveTable(HttpServletRequest request, String tableID,
                            TableData table) {
    String sessionAssessType = (String)request.getSession().getAttribute(Util.A_B_C_D(""));
    List assessList = super.getVallaTorBoFactor(request).getProjPropDAO().getAssessList(sessionAssessType);
    try {
      table.removeTableRows();
      TableDataExchange.initDataFromObjectList(table, assessList);
    } //try
    catch (Exception e) {
      getLogger().error(e.getMessage(), e);
    } //catch (Exception e)
  }

  /**
   * Returns a fixed default when there is no previous ID. Otherwise it parses the previous ID as
   * an integer, so a non-numeric ID throws NumberFormatException. It adds one, appends the number
   * to a fixed prefix and keeps the result's last four characters. For 0041 the number becomes 42,
   * and the result is the prefix's last two characters followed by 42, provided the prefix has at
   * least two characters.
   */
  private final String getNewAssessID(String pre) {
    String result = Util.A_B_C_D("");

    if (pre == null || pre.trim().equals(Util.A_B_C_D(""))) {
      return result;
    }

    int now = Integer.parseInt(pre) + 1;

    result = new StringBuffer(Util.A_B_C_D("1234")).append(now).toString();

    // keep only the last four characters
    result = result.substring(result.length() - 4);

    return result;
  } //private final String getNewAssessID(String pre)

}
