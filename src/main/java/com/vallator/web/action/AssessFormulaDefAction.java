/*
 * Backs a Struts page for editing an assessment's formula, with two grid tables beside it. list
 * reads an assessment ID and type from request parameters, exposes the stored formula text as a
 * request attribute and saves the ID and type in the session. The table callbacks and saveListener
 * read those two values back from the session, so list must run first in the same session.
 * initTableStruct and retrieveTableData send each table name to a left or right builder: the left
 * grid shows assessment detail rows and carries the save listener, and the right grid shows
 * checkable element rows.
 */
package com.vallator.web.action;

import com.vallator.domain.dto.FrmAssess;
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
import com.framework.ajax.eventlistener.TableEventListener;
import com.framework.ajax.extend.TableDataExchange;
import com.framework.ajax.util.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/*****************************************************************/
/**
 * <p>
 * Title:评估因素公式设置页面
 * </p>
 */

public class AssessFormulaDefAction extends VallaTorBaseViewModelAction {
	/********** Right Table *****************************/
	protected static final String RIGHT_TABLE = "";
	/********* Left Table ********************************/
	protected static final String LEFT_TABLE = "";
	/**
	 * Builds a FrmAssess from the session ID and type plus the decoded formula parameter, then
	 * persists it through updateAssessFormula. Any exception is turned into an alert carrying its
	 * message rather than being thrown. Only initLeftTable registers this listener.
	 */
	TableEventListener saveListener = new TableEventListener() {
		public EventReturnInfo executeEvent(HttpServletRequest request, EventInfo eventInfo) throws Exception {
			EventReturnInfo eventReturnInfo = new EventReturnInfo();
			try {
				// These session values are the ones stored by list; if list has not run in this
				// session they are null and are passed on unchanged.
				String assessID = (String) request.getSession().getAttribute(Util.A_B_C_D(""));
				String assessType = (String) request.getSession().getAttribute(Util.A_B_C_D(""));
				// The formula arrives encoded in a request parameter, and Tools.byteDecode turns
				// it back into text before it is stored.
				String conFormula = Tools.byteDecode(request.getParameter(Util.A_B_C_D("")));
				FrmAssess assess = new FrmAssess();
				assess.setAssessID(assessID);
				assess.setAssessType(assessType);
				assess.setFormulaCon(conFormula);
				getVallaTorBoFactor(request).updateAssessFormula(assess);
			} catch (Exception e) {
				// Returning early means a failure never reaches the fixed success alert below, so
				// the client sees only the exception message.
				eventReturnInfo.setAlertInfo(e.getMessage());
				return eventReturnInfo;
			}

			// This is reached only when the update returned without throwing.
			eventReturnInfo.setAlertInfo(Util.A_B_C_D(""));
			return eventReturnInfo;
		}
	};

	public AssessFormulaDefAction() {
		// Hands a fixed key to the base view-model action.
		super(Util.A_B_C_D(""));
	}

	public ActionForward list(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The ID and type come from the request here, whereas the table callbacks read them from
		// the session.
		String assessID = request.getParameter(Util.A_B_C_D(""));
		String assessType = request.getParameter(Util.A_B_C_D(""));
		Map map = new HashMap(2);
		map.put(Util.A_B_C_D(""), assessID);
		map.put(Util.A_B_C_D(""), assessType);
		// getAssessInfo may return null when nothing matches the two keys; the else branch then
		// sets a fixed value, so the page always receives the attribute.
		FrmAssess frmAssess = getVallaTorBoFactor(request).getProjPropDAO().getAssessInfo(map);
		if (frmAssess != null) {
			request.setAttribute(Util.A_B_C_D(""), frmAssess.getFormulaCon());
		} else {
			request.setAttribute(Util.A_B_C_D(""), Util.A_B_C_D(""));
		}
		// getSession(true) creates a session if none exists, so the later callbacks, which call
		// getSession() without arguments, find these values.
		request.getSession(true).setAttribute(Util.A_B_C_D(""), assessID);
		request.getSession(true).setAttribute(Util.A_B_C_D(""), assessType);
		return mapping.findForward(Util.A_B_C_D(""));
	}

	public void initTableStruct(HttpServletRequest request, String tableName, TableData table) {
		// Any other table name matches neither branch and leaves the table untouched;
		// retrieveTableData follows the same rule.
		if (tableName.equals(Util.A_B_C_D("")))
			initLeftTable(tableName, table);
		else if (tableName.equals(Util.A_B_C_D("")))
			initRightTable(tableName, table);
	}

	public void retrieveTableData(HttpServletRequest request, String tableName, TableData table) {
		if (tableName.equals(Util.A_B_C_D("")))
			retrieveLeftTable(request, tableName, table);
		else if (tableName.equals(Util.A_B_C_D("")))
			retrieveRightTable(request, tableName, table);
	}

	/*
	 * 此函数定义左表的属性表头
	 */
	public void initLeftTable(String tableName, TableData table) {
		// Each column is defined as a pair: a DatasetField for its data and a level-1 ColumnTitle
		// for its header, added in the same order. The cell field IDs set in retrieveLeftTable
		// have to match these fields.
		Dataset dataset = new Dataset();
		DatasetField datasetField = new DatasetField(Util.A_B_C_D(""));
		TableTitle tableTitle = new TableTitle();
		tableTitle.setMaxLevel(1);
		ColumnTitle columnTitle = new ColumnTitle();
		datasetField = new DatasetField(Util.A_B_C_D(""));
		// The real column name is copied from the field ID, so the data column and the field share
		// one name.
		datasetField.setRealColumnName(datasetField.getFieldID());
		datasetField.setDataType(Util.A_B_C_D(""));
		// This column is hidden; of the four columns, only the third one added is visible.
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
		datasetField.setReplaceSpace(false);
		// The visible column is given a width of 200; setReplaceSpace(false) is set only on this
		// field.
		datasetField.setFieldWidth(200);
		datasetField.setVisible(true);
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
		// Rows in the left table cannot be checked, unlike the right table.
		table.setCanCheck(false);
		table.setTableTitle(tableTitle);
		HashMap map = new HashMap(2);
		map.put(Util.A_B_C_D(""), Util.A_B_C_D(""));
		// The property value is a fixed prefix followed by the table name, so each table gets its
		// own value.
		map.put(Util.A_B_C_D(""), new StringBuffer(Util.A_B_C_D("")).append(tableName).toString());
		table.setExtendHTMLProperties(map);
		// Each call to initLeftTable attaches the same saveListener instance to the table passed
		// in.
		table.addSaveListener(saveListener);
	}

	/*
	 * 此函数填充左表的数据
	 */
	public void retrieveLeftTable(HttpServletRequest request, String tableName, TableData table) {
		// These are the session values stored by list.
		String assessID = (String) request.getSession().getAttribute(Util.A_B_C_D(""));
		String assessType = (String) request.getSession().getAttribute(Util.A_B_C_D(""));
		Map map = new HashMap(2);
		map.put(Util.A_B_C_D(""), assessID);
		map.put(Util.A_B_C_D(""), assessType);
		List dataList = getVallaTorBoFactor(request).getProjPropDAO().getAssessDetailList(map);
		try {
			// Clearing first means a repeated retrieval replaces the rows instead of appending
			// duplicates.
			table.removeTableRows();
			for (int i = 0; i < dataList.size(); i++) {
				FrmAssessDetail detail = (FrmAssessDetail) dataList.get(i);
				// The row ID is a fixed prefix plus the loop index, for example the prefix
				// followed by "3" for the fourth detail, so row IDs are unique within one fill.
				TableRow aRow = new TableRow(new StringBuffer(Util.A_B_C_D("")).append(i).toString());
				TableCell aCell = new TableCell();
				aCell.setFieldID(Util.A_B_C_D(""));
				// Setting the real, old and shown values to the same value makes each cell start
				// out unchanged.
				aCell.setRealValue(detail.getAssessID());
				aCell.setOldValue(detail.getAssessID());
				aCell.setShowValue(detail.getAssessID());
				aRow.addTableCell(aCell);

				aCell = new TableCell();
				aCell.setFieldID(Util.A_B_C_D(""));
				aCell.setRealValue(detail.getElmtID());
				aCell.setOldValue(detail.getElmtID());
				aCell.setShowValue(detail.getElmtID());
				aRow.addTableCell(aCell);

				aCell = new TableCell();
				aCell.setFieldID(Util.A_B_C_D(""));
				aCell.setRealValue(detail.getElmtName());
				aCell.setOldValue(detail.getElmtName());
				// When the end flag equals the constant, only the shown value is wrapped: prefix,
				// trimmed name, separator, name after a regex replaceAll, then suffix. The real
				// and old values stay the plain name. A null end flag or name throws here and is
				// caught below.
				if (detail.getEndFlag().equals(Util.A_B_C_D("")))
					aCell.setShowValue(new StringBuffer(Util.A_B_C_D("")).append(detail.getElmtName().trim()).append(Util.A_B_C_D(""))
																																		   .append(detail.getElmtName().replaceAll(Util.A_B_C_D(""), Util.A_B_C_D("")))
																																		   .append(Util.A_B_C_D("")).toString());
				else
					aCell.setShowValue(detail.getElmtName());
				aRow.addTableCell(aCell);

				aCell = new TableCell();
				aCell.setFieldID(Util.A_B_C_D(""));
				aCell.setRealValue(detail.getAssessType());
				aCell.setOldValue(detail.getAssessType());
				aCell.setShowValue(detail.getAssessType());
				aRow.addTableCell(aCell);

				table.addTableRow(aRow);
			}
		} catch (Exception e) {
			// Only the message is logged. Rows added before the failure stay in the table, and the
			// method returns normally.
			getLogger().error(e.getMessage());
		}
	}

	/*
	 * 此函数定义右表的属性表头
	 */
	public void initRightTable(String tableName, TableData table) {
		// The right table follows the same field and title pairing with three columns, and only
		// the last column is visible.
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
		datasetField.setFieldWidth(200);
		datasetField.setVisible(true);
		datasetField.setSynCellChange(true);
		dataset.addDatasetField(datasetField);
		columnTitle = new ColumnTitle();
		columnTitle.setColumnLevel(1);
		columnTitle.setColumnName(Util.A_B_C_D(""));
		columnTitle.setFieldID(Util.A_B_C_D(""));
		tableTitle.addColumnTitle(columnTitle);
		table.setDataset(dataset);
		// Rows in the right table can be checked, and no save listener is attached to it.
		table.setCanCheck(true);
		table.setTableTitle(tableTitle);
		HashMap map = new HashMap(2);
		map.put(Util.A_B_C_D(""), Util.A_B_C_D(""));
		// The same prefix-plus-table-name scheme as the left table keeps this value distinct.
		map.put(Util.A_B_C_D(""), new StringBuffer(Util.A_B_C_D("")).append(tableName).toString());
		table.setExtendHTMLProperties(map);
	}

	/*
	 * 此函数填充右表的数据
	 */
	public void retrieveRightTable(HttpServletRequest request, String tableName, TableData table) {
		String assessID = (String) request.getSession().getAttribute(Util.A_B_C_D(""));
		String assessType = (String) request.getSession().getAttribute(Util.A_B_C_D(""));
		Map map = new HashMap(2);
		map.put(Util.A_B_C_D(""), assessID);
		map.put(Util.A_B_C_D(""), assessType);
		// The element list is queried with the same ID and type keys as the detail list.
		List dataList = getVallaTorBoFactor(request).getProjPropDAO().getAssessElmtList(map);
		try {
			table.removeTableRows();
			// TableDataExchange builds the rows straight from the objects in dataList instead of
			// building cells by hand as the left table does.
			TableDataExchange.initDataFromObjectList(table,
													 dataList);
		} catch (Exception e) {
			// Unlike the left table, the exception itself is logged along with its message.
			getLogger().error(e.getMessage(), e);
		}
	}
}
