package com.framework.ajax.action;

import com.framework.ajax.base.EventInfo;
import com.framework.ajax.base.EventReturnInfo;
import com.framework.ajax.base.TableData;
import com.framework.ajax.core.ITableDataFacade;
import com.framework.ajax.core.TableDataImpl;
import com.framework.ajax.eventlistener.TableEventListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

/**
 * A page of editable tables. Each table is built once by initTableStruct, filled by
 * retrieveTableData and then kept, by its table id, in a map in the session under the name given
 * to the constructor. The methods here and those of a subclass are called by the mapping's
 * dispatch parameter and answer with XML.
 */
public abstract class BaseViewModelAction extends DispatchAction {
    /** The request parameter that names the table. */
    public static final String TABLE_ID = "tableID";
    /** The request parameter that names the row. */
    public static final String ROW_ID = "rowID";

    /** Sent when the session holds no tables any more: the page loads again. */
    protected String sessionExpireScript = "window.location.reload();";

    /**
     * The session attribute that holds this page's tables. Two actions built with the same name
     * share one map of tables.
     */
    private final String className;
    private final ITableDataFacade tableDataFacade = new TableDataImpl();

    public BaseViewModelAction(String className) {
        this.className = className;
    }

    /**
     * Called once per table id and session, on a new empty TableData, before the first fill.
     * Whatever it sets, such as dataset, title and listeners, is kept for later requests.
     */
    public abstract void initTableStruct(HttpServletRequest request, String tableID, TableData tableData);

    /**
     * Called on every load with the table kept in the session. Rows from an earlier load stay
     * unless this method removes them.
     */
    public abstract void retrieveTableData(HttpServletRequest request, String tableID, TableData tableData);

    /**
     * Saves the table; an error message, or null when it was saved.
     */
    public String saveTableData(HttpServletRequest request, String tableID, TableData tableData) {
        // The base saves nothing and reports no error, so a save answers with the table as it
        // stands.
        return null;
    }

    /**
     * The tables of this page by table id, or null when the request has no session.
     */
    protected Map getDataMap(HttpServletRequest request) {
        // getSession(false) so that a look-up never starts a session. A null answer is how an
        // expired session is told apart.
        HttpSession session = request.getSession(false);
        if (session == null) {
            return null;
        }
        Map dataMap = (Map) session.getAttribute(className);
        // The first look-up in a session stores an empty map, so the map is never null while a
        // session exists.
        if (dataMap == null) {
            dataMap = new HashMap();
            session.setAttribute(className, dataMap);
        }
        return dataMap;
    }

    protected String getEventReturnInfo(EventReturnInfo eventReturnInfo) {
        return tableDataFacade.getEventReturnInfoXML(eventReturnInfo);
    }

    protected Logger getLogger() {
        // Named after the subclass that runs, not this class.
        return Logger.getLogger(getClass());
    }

    /**
     * Answers with the table, built on the first call of the session and filled anew on each.
     */
    public ActionForward loadTableData(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                       HttpServletResponse response) throws Exception {
        // A load is the one call that may start a session, so getDataMap below cannot answer null.
        request.getSession(true);
        Map dataMap = getDataMap(request);
        String tableID = request.getParameter(TABLE_ID);
        TableData tableData = (TableData) dataMap.get(tableID);
        // Only a table the session does not hold yet is built. A later load fills it again without
        // building it again.
        if (tableData == null) {
            tableData = new TableData();
            initTableStruct(request, tableID, tableData);
            // Stored before filling, so the built table stays in the session even when
            // retrieveTableData throws.
            dataMap.put(tableID, tableData);
        }
        retrieveTableData(request, tableID, tableData);
        return write(response, tableDataFacade.getTableDataXML(tableID, tableData));
    }

    /**
     * Saves the table through saveTableData and answers with the table, or with its error message.
     */
    public ActionForward saveTableData(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                       HttpServletResponse response) throws Exception {
        Map dataMap = getDataMap(request);
        if (dataMap == null) {
            return writeExpired(response);
        }
        String tableID = request.getParameter(TABLE_ID);
        // Null when this id was never loaded in the session. It is passed to saveTableData as it
        // is.
        TableData tableData = (TableData) dataMap.get(tableID);
        String message = saveTableData(request, tableID, tableData);
        // A message means nothing was saved. The answer then holds only the alert and no table.
        if (message != null) {
            EventReturnInfo eventReturnInfo = new EventReturnInfo();
            eventReturnInfo.setAlertInfo(message);
            return write(response, getEventReturnInfo(eventReturnInfo));
        }
        return write(response, tableDataFacade.getTableDataXML(tableID, tableData));
    }

    /**
     * Selects the row and hands the deletion to the table's delete-row listener.
     */
    public ActionForward deleteTableRow(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                        HttpServletResponse response) throws Exception {
        Map dataMap = getDataMap(request);
        if (dataMap == null) {
            return writeExpired(response);
        }
        EventInfo eventInfo = new EventInfo();
        eventInfo.setDataMap(dataMap);
        eventInfo.setTableID(request.getParameter(TABLE_ID));
        eventInfo.setRowID(request.getParameter(ROW_ID));
        TableData tableData = (TableData) dataMap.get(eventInfo.getTableID());
        // Set before the listener runs, so the listener can read the row from the table. The
        // selection is kept after the event.
        tableData.setSelectedRowID(eventInfo.getRowID());
        TableEventListener listener = tableData.getDeleteRowListener();
        // With no delete listener the answer is empty and the row stays.
        EventReturnInfo eventReturnInfo = listener == null ? new EventReturnInfo()
            : listener.executeEvent(request, eventInfo);
        return write(response, getEventReturnInfo(eventReturnInfo));
    }

    private ActionForward writeExpired(HttpServletResponse response) throws IOException {
        EventReturnInfo eventReturnInfo = new EventReturnInfo();
        eventReturnInfo.setScript(sessionExpireScript);
        return write(response, getEventReturnInfo(eventReturnInfo));
    }

    private ActionForward write(HttpServletResponse response, String xml) throws IOException {
        // Set before getWriter so that the writer encodes in UTF-8; a charset set after getWriter
        // has no effect.
        response.setContentType("text/xml;charset=UTF-8");
        response.getWriter().write(xml);
        // The response is already written, so Struts is given no forward.
        return null;
    }
}
