package com.framework.ajax.base;

import java.util.ArrayList;
import java.util.List;

/**
 * What an event sends back to the page: a message to show, a script to run and the row changes,
 * each as the XML that ITableDataFacade makes.
 */
public class EventReturnInfo {
    /**
     * When null, no alert element is written.
     */
    private String alertInfo;
    private String script;
    /**
     * Row changes as finished XML strings, written out unescaped in the order added.
     */
    private List tableRows = new ArrayList();

    public String getAlertInfo() {
        return alertInfo;
    }

    public void setAlertInfo(String alertInfo) {
        this.alertInfo = alertInfo;
    }

    public String getScript() {
        return script;
    }

    public void setScript(String script) {
        this.script = script;
    }

    public List getTableRows() {
        return tableRows;
    }

    public void addTableRow(String rowXML) {
        tableRows.add(rowXML);
    }
}
