package com.framework.ajax.base;

import java.util.Map;

/**
 * What a table event hands its listener: the tables of the page by id, the table and the row.
 */
public class EventInfo {
    /**
     * Set by the action to the session's map of tables, so a listener reaches any table of the
     * page by id.
     */
    private Map dataMap;
    private String tableID;
    /**
     * The row id as the page sent it; the table may hold no row with it.
     */
    private String rowID;

    public Map getDataMap() {
        return dataMap;
    }

    public void setDataMap(Map dataMap) {
        this.dataMap = dataMap;
    }

    public String getTableID() {
        return tableID;
    }

    public void setTableID(String tableID) {
        this.tableID = tableID;
    }

    public String getRowID() {
        return rowID;
    }

    public void setRowID(String rowID) {
        this.rowID = rowID;
    }
}
