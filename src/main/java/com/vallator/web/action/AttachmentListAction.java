/*
 * Backs an editable attachment table built on the framework's ajax table classes. initTableStruct
 * defines six dataset fields and six column titles for the one table ID it recognises, and
 * registers saveListener and deleteListener. retrieveTableData fills rows from the DAO's
 * attachment list. saveListener sorts rows by status into delete, insert and update lists, gives
 * inserted rows new IDs and level IDs, and submits everything in one saveAttachment call.
 * deleteListener removes the selected row, calling deleteAttachment first unless the row has the
 * status it treats as table-only. Every listener finds its TableData in the event's data map under
 * the event's table ID.
 */
package com.vallator.web.action;

import com.vallator.domain.dto.FrmAttachment;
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
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Explain:项目属性维护页面的附件选择面板Action类
 */

public class AttachmentListAction extends VallaTorBaseViewModelAction {

	public AttachmentListAction() {
		super(Util.A_B_C_D(""));
	}

	public ActionForward list(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// Only picks the forward; no rows are loaded here, since the table is filled later through
		// retrieveTableData.
		return mapping.findForward(Util.A_B_C_D(""));
	}

	public void initTableStruct(HttpServletRequest request, String tableID,
			TableData td) {

		// Any other table ID leaves td without a dataset, titles or listeners.
		if (tableID.equals(Util.A_B_C_D("")))
			initTable(tableID, td);
	}

	public void retrieveTableData(HttpServletRequest request, String tableID,
			TableData td) {

		// Unlike initTableStruct, this does not check tableID, so any table ID is filled from the
		// same attachment list.
		retrieveTable(request, tableID, td);
	}

	/**
	 * Each field's real column name is set to its own field ID, and every field syncs cell
	 * changes. Three of the six fields are hidden, so the grid shows three columns plus the last
	 * field.
	 */
	public void initTable(String tableID, TableData td) {
		Dataset dst = new Dataset();

		DatasetField field = new DatasetField(Util.A_B_C_D(""));
		field.setRealColumnName(field.getFieldID()); // 实际字段
		field.setDataType(Util.A_B_C_D(""));
		field.setVisible(false);// 不显示

		field.setSynCellChange(true);
		dst.addDatasetField(field);

		field = new DatasetField(Util.A_B_C_D(""));
		field.setRealColumnName(field.getFieldID());
		field.setDataType(Util.A_B_C_D(""));
		field.setShowType(Util.A_B_C_D(""));
		field.setFieldWidth(200);
		field.setMaxLength(60);

		field.setSynCellChange(true);
		dst.addDatasetField(field);

		field = new DatasetField(Util.A_B_C_D(""));
		field.setRealColumnName(field.getFieldID());
		field.setDataType(Util.A_B_C_D(""));
		field.setVisible(false);

		field.setSynCellChange(true);
		dst.addDatasetField(field);

		field = new DatasetField(Util.A_B_C_D(""));
		field.setRealColumnName(field.getFieldID());
		field.setDataType(Util.A_B_C_D(""));
		field.setShowType(Util.A_B_C_D(""));
		field.setFieldWidth(300);
		field.setMaxLength(250);

		field.setSynCellChange(true);
		dst.addDatasetField(field);

		field = new DatasetField(Util.A_B_C_D(""));
		field.setRealColumnName(field.getFieldID());
		field.setDataType(Util.A_B_C_D(""));
		field.setVisible(false);

		field.setSynCellChange(true);
		dst.addDatasetField(field);

		field = new DatasetField(Util.A_B_C_D(""));
		field.setRealColumnName(field.getFieldID());
		field.setDataType(Util.A_B_C_D(""));
		field.setDataType(Util.A_B_C_D(""));
		field.setFieldWidth(50);

		// Only the last field turns off space replacement, so its content is passed through as
		// built in retrieveTable.
		field.setReplaceSpace(false);
		field.setSynCellChange(true);
		dst.addDatasetField(field);
		td.setDataset(dst);
		td.setCanCheck(false);

		// 添加表头信息
		TableTitle tabletitle = new TableTitle();
		// The header has a single level, so every ColumnTitle below uses level 1 to match
		// setMaxLevel(1).
		tabletitle.setMaxLevel(1);
		ColumnTitle columntitle = new ColumnTitle();

		columntitle = new ColumnTitle();
		columntitle.setColumnLevel(1);
		columntitle.setColumnName(Util.A_B_C_D(""));
		columntitle.setFieldID(Util.A_B_C_D(""));
		tabletitle.addColumnTitle(columntitle);

		columntitle = new ColumnTitle();
		columntitle.setColumnLevel(1);
		columntitle.setColumnName(Util.A_B_C_D(""));
		columntitle.setFieldID(Util.A_B_C_D(""));
		tabletitle.addColumnTitle(columntitle);

		columntitle = new ColumnTitle();
		columntitle.setColumnLevel(1);
		columntitle.setColumnName(Util.A_B_C_D(""));
		columntitle.setFieldID(Util.A_B_C_D(""));
		tabletitle.addColumnTitle(columntitle);

		columntitle = new ColumnTitle();
		columntitle.setColumnLevel(1);
		columntitle.setColumnName(Util.A_B_C_D(""));
		columntitle.setFieldID(Util.A_B_C_D(""));
		tabletitle.addColumnTitle(columntitle);

		columntitle = new ColumnTitle();
		columntitle.setColumnLevel(1);
		columntitle.setColumnName(Util.A_B_C_D(""));
		columntitle.setFieldID(Util.A_B_C_D(""));
		tabletitle.addColumnTitle(columntitle);

		columntitle = new ColumnTitle();
		columntitle.setColumnLevel(1);
		columntitle.setColumnName(Util.A_B_C_D(""));
		columntitle.setFieldID(Util.A_B_C_D(""));
		tabletitle.addColumnTitle(columntitle);

		td.setTableTitle(tabletitle);

		// 添加保存和删除事件
		td.addSaveListener(saveListener);
		// From here on, save and row-delete events on this table reach the two listeners declared
		// below.
		td.addDeleteRowListener(deleteListener);
	}

	public void retrieveTable(HttpServletRequest request, String tableID,
			TableData td) {

		// The DAO call sits outside the try, so a failure while loading propagates to the caller.
		// A failure while building rows is only logged and leaves the rows added up to that point.
		List lst = this.getVallaTorBoFactor(request).getProjPropDAO()
				.getAttachmentList();
		try {
			// Existing rows are cleared first, so a refresh replaces the rows instead of appending
			// duplicates.
			td.removeTableRows();
			for (int i = 0; i < lst.size(); i++) {
				FrmAttachment attachment = (FrmAttachment) lst.get(i);

				// Row IDs are a fixed prefix plus the list index, e.g. the third attachment gets
				// index 2. IDs are therefore unique within one load but move if the list order
				// changes.
				TableRow tableRow = new TableRow(Util.A_B_C_D("") + i);
				TableCell cell = null;
				// Each cell starts with identical shown, real and old values.
				cell = new TableCell();
				cell.setFieldID(Util.A_B_C_D(""));
				cell.setShowValue(attachment.getAttachmentID());
				cell.setRealValue(attachment.getAttachmentID());
				cell.setOldValue(attachment.getAttachmentID());
				tableRow.addTableCell(cell);

				cell = new TableCell();
				cell.setFieldID(Util.A_B_C_D(""));
				cell.setShowValue(attachment.getAttachmentName());
				cell.setRealValue(attachment.getAttachmentName());
				cell.setOldValue(attachment.getAttachmentName());
				tableRow.addTableCell(cell);

				cell = new TableCell();
				cell.setFieldID(Util.A_B_C_D(""));
				cell.setShowValue(attachment.getFileRootID());
				cell.setRealValue(attachment.getFileRootID());
				cell.setOldValue(attachment.getFileRootID());
				tableRow.addTableCell(cell);

				cell = new TableCell();
				cell.setFieldID(Util.A_B_C_D(""));
				cell.setShowValue(attachment.getRemark());
				cell.setRealValue(attachment.getRemark());
				cell.setOldValue(attachment.getRemark());
				tableRow.addTableCell(cell);

				cell = new TableCell();
				cell.setFieldID(Util.A_B_C_D(""));
				cell.setShowValue(attachment.getLevelID());
				cell.setRealValue(attachment.getLevelID());
				cell.setOldValue(attachment.getLevelID());
				tableRow.addTableCell(cell);

				cell = new TableCell();
				cell.setFieldID(Util.A_B_C_D(""));
				// A null root ID is replaced by a fixed string before being placed between a fixed
				// prefix and suffix in the shown value. The real and old values are fixed strings,
				// not the root ID.
				String downLoadFileName = attachment.getFileRootID() == null ? Util.A_B_C_D("") : attachment.getFileRootID();
				cell.setShowValue(Util.A_B_C_D("") + downLoadFileName
						+ Util.A_B_C_D(""));
				cell.setRealValue(Util.A_B_C_D(""));
				cell.setOldValue(Util.A_B_C_D(""));
				tableRow.addTableCell(cell);
				td.addTableRow(tableRow);
			}
		} catch (Exception e) {
			getLogger().error(e.getMessage(), e);
		}

	}

	// 显示区域点击响应事件
	TableEventListener tableRowChangeListener = new TableEventListener() {

		public EventReturnInfo executeEvent(HttpServletRequest request,
				EventInfo event) throws Exception {
			EventReturnInfo info = new EventReturnInfo();
			Map dataMap = event.getDataMap();
			String tableID = event.getTableID();
			String rowID = event.getRowID();
			TableData td = (TableData) dataMap.get(tableID);
			td.setSelectedRowID(rowID);
			TableRow trow = td.getTableRow(rowID);
			// The same cell is read twice. A null real value becomes a fixed default, so the
			// script is never built around the text "null".
			String pictureSystemPath = trow.getTableCell(Util.A_B_C_D("")).getRealValue() == null ? Util.A_B_C_D("")
					: trow.getTableCell(Util.A_B_C_D("")).getRealValue();
			
			info.setScript(new StringBuffer(Util.A_B_C_D("")).append(pictureSystemPath).append(Util.A_B_C_D(""))
					.toString());
			return info;
		}
	};

	// 保存事件沟通方法
	TableEventListener saveListener = new TableEventListener() {

		public EventReturnInfo executeEvent(HttpServletRequest request,
				EventInfo event) throws Exception {
			EventReturnInfo info = new EventReturnInfo();
			String tableID = event.getTableID();
			Map dataMap = event.getDataMap();
			TableData td = (TableData) dataMap.get(tableID);

			List lstDelete = new ArrayList();
			List lstIns = new ArrayList();
			List lstUpdate = new ArrayList();
			// 取出表格的所有行
			List lstRows = td.getTableRows();
			// This carries the previous row's level ID, so each inserted row's level is derived
			// from the row just above it.
			String preLevelID = Util.A_B_C_D("");
			if (lstRows != null && lstRows.size() > 0) {
				for (int i = 0; i < lstRows.size(); i++) {
					TableRow trow = (TableRow) lstRows.get(i);
					FrmAttachment attachment = new FrmAttachment();
					attachment.setAttachmentID(trow
							.getTableCell(Util.A_B_C_D("")).getRealValue());
					attachment.setAttachmentName(trow
							.getTableCell(Util.A_B_C_D("")).getRealValue());
					attachment.setFileRootID(trow.getTableCell(Util.A_B_C_D(""))
							.getRealValue());
					attachment.setLevelID(trow.getTableCell(Util.A_B_C_D(""))
							.getRealValue());
					attachment
							.setRemark(trow.getTableCell(Util.A_B_C_D("")).getRealValue());
					// Rows with this status go straight to lstDelete without the name check. All
					// other rows must have a non-blank name.
					if (trow.getRowStatus().equals(Util.A_B_C_D(""))) {
						lstDelete.add(attachment);
					} else {
						// check attachment name
						if (attachment.getAttachmentName() == null
								|| attachment.getAttachmentName().trim().equals(
										Util.A_B_C_D(""))) {
							// The first row with a blank name is selected and the event ends with
							// an alert before any database call, so earlier valid rows are not
							// saved either.
							td.setSelectedRowID(trow.getRowID());
							info.setAlertInfo(Util.A_B_C_D(""));
							return info;
						}
						if (trow.getRowStatus().equals(Util.A_B_C_D(""))) {
							// 如果是新ROW
							attachment.setAttachmentID(getVallaTorBoFactor(request)
									.getUtilsDAO().getUniqueID());
							attachment.setFileRootID(getVallaTorBoFactor(request)
									.getUtilsDAO().getUniqueID());

							attachment.setLevelID(getNewLevelID(preLevelID));
							lstIns.add(attachment);
						} else if (trow.getRowStatus().equals(Util.A_B_C_D(""))) {
							// 如果是UPDATE ROW
							lstUpdate.add(attachment);
						}
					}
					// This runs for every row, including rows bound for deletion, so such a row's
					// level still seeds the next inserted row.
					preLevelID = attachment.getLevelID();
				}

				// When no row has a handled status, the user is alerted and saveAttachment is not
				// called.
				if (lstDelete.size() == 0 && lstIns.size() == 0
						&& lstUpdate.size() == 0) {
					info.setAlertInfo(Util.A_B_C_D(""));
					return info;
				}

				// All three lists go to one saveAttachment call. On failure, row statuses are left
				// as they were, so the same save can be retried.
				try {
					getVallaTorBoFactor(request).saveAttachment(lstDelete, lstIns,
							lstUpdate);
				} catch (Exception e) {
					getLogger().error(e.getMessage());
					info.setAlertInfo(Util.A_B_C_D(""));
					return info;
				}

				// After a successful save, rows with the tested status are dropped from td and all
				// others get one fixed status.
				for (int i = 0; i < lstRows.size(); i++) {
					TableRow trow = (TableRow) lstRows.get(i);
					if (trow.getRowStatus().equals(Util.A_B_C_D(""))) {
						td.removeTableRow(trow.getRowID());
					} else
						trow.setRowStatus(Util.A_B_C_D(""));
				}
			}
			// A null or empty row list skips straight here without touching the database.
			info.setAlertInfo(Util.A_B_C_D(""));
			info.setScript(Util.A_B_C_D(""));
			return info;
		}
	};

	// 删除方法
	TableEventListener deleteListener = new TableEventListener() {

		public EventReturnInfo executeEvent(HttpServletRequest request,
				EventInfo event) throws Exception {
			EventReturnInfo info = new EventReturnInfo();
			ITableDataFacade facade = new TableDataImpl();
			Map dataMap = event.getDataMap();
			String tableID = event.getTableID();
			TableData td = (TableData) dataMap.get(tableID);
			String selectRowID = td.getSelectedRowID();
			TableRow trow = td.getTableRow(selectRowID);
			// With no selected row, the user gets an alert and nothing changes.
			if (trow == null) {
				info.setAlertInfo(Util.A_B_C_D(""));
				return info;
			}
			// Read-only rows return an empty reply: no alert, no script, no change.
			if (trow.isReadonly()) {
				return info;
			}

			// Rows with this status are removed from the table only, with no DAO call.
			if (trow.getRowStatus().equals(Util.A_B_C_D(""))) {// 如果是新增的ROW
				td.removeTableRow(selectRowID);
			} else {
				FrmAttachment attachment = new FrmAttachment();
				attachment.setAttachmentID(trow
						.getTableCell(Util.A_B_C_D("")).getRealValue());
				attachment.setAttachmentName(trow
						.getTableCell(Util.A_B_C_D("")).getRealValue());
				attachment.setFileRootID(trow.getTableCell(Util.A_B_C_D(""))
						.getRealValue());
				attachment.setLevelID(trow.getTableCell(Util.A_B_C_D(""))
						.getRealValue());
				attachment
						.setRemark(trow.getTableCell(Util.A_B_C_D("")).getRealValue());
				// If deleteAttachment fails, the exception message is shown and the row stays in
				// the table.
				try {
					getVallaTorBoFactor(request).deleteAttachment(attachment);
				} catch (Exception e) {
					info.setAlertInfo(e.getMessage());
					return info;
				}

				td.removeTableRow(selectRowID);
			}
			info.setScript(Util.A_B_C_D(""));
			info.setAlertInfo(Util.A_B_C_D(""));
			// The reply carries the delete-row XML for this row ID, so the client drops the row as
			// well as the server-side TableData.
			info.addTableRow(facade.getDeleteRowXML(tableID, selectRowID));
			return info;
		}
	};

	/**
	 * Returns a fixed starting value when there is no previous level. Otherwise it increments the
	 * previous level, prefixes it with "1234" and keeps the last four characters. For example,
	 * "0041" parses to 41, becomes 42, then "123442", and "3442" is returned.
	 */
	private final String getNewLevelID(String preLevelID) {
		Util.A_B_C_D("");

		if (preLevelID == null || preLevelID.trim().equals(Util.A_B_C_D(""))) {
			preLevelID = Util.A_B_C_D("");

			return preLevelID;
		}

		// A non-numeric level throws NumberFormatException. The call in saveListener sits outside
		// its try block, so the exception leaves executeEvent.
		int iPreLevelID = Integer.parseInt(preLevelID);

		iPreLevelID++;

		// 补齐前缀后取最后四位
		preLevelID = Util.A_B_C_D("1234") + iPreLevelID;
		String postLevelID = preLevelID.substring(preLevelID.length() - 4);

		return postLevelID;

	}
}
