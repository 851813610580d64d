package com.framework.ajax.base;

import com.framework.ajax.eventlistener.TableEventListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A table as the server keeps it between requests: its dataset, heading, rows by row id in the
 * order they were added, the selected row and the listeners that save it and delete its rows.
 */
public class TableData {
    private Dataset dataset;
    private TableTitle tableTitle;
    private boolean canCheck;
    /**
     * May stay null; then no property elements are written for the table.
     */
    private Map extendHTMLProperties;
    /**
     * Keyed by row id and kept in the order added. A row that replaces another under the same id
     * keeps that row's place.
     */
    private Map rows = new LinkedHashMap();
    /**
     * Set by deleteTableRow before its listener runs, and not cleared afterwards.
     */
    private String selectedRowID;
    private TableEventListener saveListener;
    private TableEventListener deleteRowListener;

    public Dataset getDataset() {
        return dataset;
    }

    public void setDataset(Dataset dataset) {
        this.dataset = dataset;
    }

    public TableTitle getTableTitle() {
        return tableTitle;
    }

    public void setTableTitle(TableTitle tableTitle) {
        this.tableTitle = tableTitle;
    }

    public boolean isCanCheck() {
        return canCheck;
    }

    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
    }

    public Map getExtendHTMLProperties() {
        return extendHTMLProperties;
    }

    public void setExtendHTMLProperties(Map extendHTMLProperties) {
        this.extendHTMLProperties = extendHTMLProperties;
    }

    /**
     * Adds the row at the end, or puts it in the place of the row that has the same id.
     */
    public void addTableRow(TableRow row) {
        // A row with an id already held replaces the old row and leaves the order unchanged.
        rows.put(row.getRowID(), row);
    }

    /**
     * The row with this id, or null when the table has none.
     */
    public TableRow getTableRow(String rowID) {
        return (TableRow) rows.get(rowID);
    }

    /**
     * A copy of the rows in order, so that a caller may remove rows while it walks the list.
     */
    public List getTableRows() {
        // The rows in the copy are the table's own objects, so changing a row changes the table.
        return new ArrayList(rows.values());
    }

    public void removeTableRow(String rowID) {
        // An id the table does not hold changes nothing.
        rows.remove(rowID);
    }

    public void removeTableRows() {
        rows.clear();
    }

    public String getSelectedRowID() {
        return selectedRowID;
    }

    public void setSelectedRowID(String selectedRowID) {
        this.selectedRowID = selectedRowID;
    }

    public TableEventListener getSaveListener() {
        return saveListener;
    }

    public void addSaveListener(TableEventListener saveListener) {
        // One listener only: a second call replaces the first.
        this.saveListener = saveListener;
    }

    public TableEventListener getDeleteRowListener() {
        return deleteRowListener;
    }

    public void addDeleteRowListener(TableEventListener deleteRowListener) {
        // One listener only: a second call replaces the first.
        this.deleteRowListener = deleteRowListener;
    }
}
