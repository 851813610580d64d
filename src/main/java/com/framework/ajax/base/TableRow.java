package com.framework.ajax.base;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One row of a table: its cells by field id, in the order they were added, and the status that
 * tells the save what became of the row.
 */
public class TableRow {
    private final String rowID;
    /**
     * Starts as "", so the status attribute is written even when no status is set.
     */
    private String rowStatus = "";
    private boolean rowCheck;
    private boolean readonly;
    /**
     * Cells kept in the order first added; TableDataExchange adds them in the dataset's field
     * order.
     */
    private Map cells = new LinkedHashMap();

    public TableRow(String rowID) {
        this.rowID = rowID;
    }

    public String getRowID() {
        return rowID;
    }

    public String getRowStatus() {
        return rowStatus;
    }

    public void setRowStatus(String rowStatus) {
        this.rowStatus = rowStatus;
    }

    public boolean isRowCheck() {
        return rowCheck;
    }

    public void setRowCheck(boolean rowCheck) {
        this.rowCheck = rowCheck;
    }

    public boolean isReadonly() {
        return readonly;
    }

    /**
     * Adds the cell, or replaces the one this row holds under the same field id.
     */
    public void addTableCell(TableCell cell) {
        cells.put(cell.getFieldID(), cell);
    }

    /**
     * The cell under this field id, or null when the row has none.
     */
    public TableCell getTableCell(String fieldID) {
        return (TableCell) cells.get(fieldID);
    }

    public List getTableCells() {
        // A new list each call; the cells in it are the row's own objects.
        return new ArrayList(cells.values());
    }
}
