/*
 * Tests the table page base action through a small subclass that counts how often a table is built
 * and filled and records which row its delete listener removed. One test loads the same table
 * twice in one session. It checks that the structure is built once, that rows are filled on every
 * load, that the tables live as one map under the page name in the session, and that cell values
 * are escaped in the XML response. The other test drives a delete, a save, and a save without a
 * session, and checks that each reaches the listener, the save message or the expiry script.
 */
package com.framework.ajax.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.framework.ajax.base.Dataset;
import com.framework.ajax.base.DatasetField;
import com.framework.ajax.base.EventInfo;
import com.framework.ajax.base.EventReturnInfo;
import com.framework.ajax.base.TableCell;
import com.framework.ajax.base.TableData;
import com.framework.ajax.base.TableRow;
import com.framework.ajax.eventlistener.TableEventListener;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class BaseViewModelActionTest {

    /**
     * The built and filled counters let the tests see which hooks the base action calls, and how
     * often, for one table ID.
     */
    static class PageAction extends BaseViewModelAction {
        int built;
        int filled;
        String deletedRowID;

        PageAction() {
            // The page name; the first test reads the page's table map back from the session under
            // this same key.
            super("page");
        }

        public void initTableStruct(HttpServletRequest request, String tableID, TableData tableData) {
            built++;
            Dataset dataset = new Dataset();
            dataset.addDatasetField(new DatasetField("name"));
            tableData.setDataset(dataset);
            tableData.addDeleteRowListener(new TableEventListener() {
                public EventReturnInfo executeEvent(HttpServletRequest request, EventInfo event) {
                    // The listener reaches its table through the event's data map keyed by table
                    // ID, which the assertion after the delete shows is the stored session table,
                    // so removing the row here changes what the page keeps.
                    TableData table = (TableData) event.getDataMap().get(event.getTableID());
                    deletedRowID = table.getSelectedRowID();
                    table.removeTableRow(deletedRowID);
                    return new EventReturnInfo();
                }
            });
        }

        public void retrieveTableData(HttpServletRequest request, String tableID, TableData tableData) {
            filled++;
            TableRow row = new TableRow("r1");
            TableCell cell = new TableCell();
            cell.setFieldID("name");
            cell.setRealValue("a<b&c");
            row.addTableCell(cell);
            tableData.addTableRow(row);
        }

        /**
         * Returns a message rather than null; the test expects the action to send it back inside
         * an alert element.
         */
        public String saveTableData(HttpServletRequest request, String tableID, TableData tableData) {
            return "not saved";
        }
    }

    /**
     * Every request in one test shares the session, which is where the action finds tables loaded
     * by earlier requests; only the table ID parameter is set.
     */
    private static MockHttpServletRequest request(MockHttpSession session, String tableID) {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setSession(session);
        request.setParameter(BaseViewModelAction.TABLE_ID, tableID);
        return request;
    }

    @Test
    public void aTableIsBuiltOnceKeptInTheSessionAndFilledOnEachLoad() throws Exception {
        PageAction action = new PageAction();
        MockHttpSession session = new MockHttpSession();
        MockHttpServletResponse response = new MockHttpServletResponse();

        // The first response is thrown away; only the output of the second load is checked.
        action.loadTableData(null, null, request(session, "t1"), new MockHttpServletResponse());
        action.loadTableData(null, null, request(session, "t1"), response);

        assertEquals(1, action.built);
        assertEquals(2, action.filled);
        Map tables = (Map) session.getAttribute("page");
        // The data map the action gives for any request of this session is the very map stored
        // under the page name.
        assertSame(tables, action.getDataMap(request(session, "t1")));
        // Both fills add a row with ID r1, and adding a row whose ID is already present replaces
        // it in place, so after two loads the count is 1, not 2.
        assertEquals(1, ((TableData) tables.get("t1")).getTableRows().size());
        // The real value a<b&c has to come out as a&lt;b&amp;c in the XML; passing the content as
        // the message shows the whole response if the check fails.
        assertTrue(response.getContentAsString(), response.getContentAsString().indexOf("realValue=\"a&lt;b&amp;c\"") > 0);
    }

    @Test
    public void eventsReachTheTableTheSaveOrTheExpiredSessionScript() throws Exception {
        PageAction action = new PageAction();
        MockHttpSession session = new MockHttpSession();
        action.loadTableData(null, null, request(session, "t1"), new MockHttpServletResponse());

        MockHttpServletRequest delete = request(session, "t1");
        // The row to delete is named by ROW_ID; the assertion below shows it reaches the listener
        // as the table's selected row ID.
        delete.setParameter(BaseViewModelAction.ROW_ID, "r1");
        action.deleteTableRow(null, null, delete, new MockHttpServletResponse());
        assertEquals("r1", action.deletedRowID);
        assertEquals(0, ((TableData) action.getDataMap(delete).get("t1")).getTableRows().size());

        MockHttpServletResponse saved = new MockHttpServletResponse();
        action.saveTableData(null, null, request(session, "t1"), saved);
        assertTrue(saved.getContentAsString().indexOf("<alert>not saved</alert>") > 0);

        MockHttpServletResponse expired = new MockHttpServletResponse();
        // A fresh request carries no session holding the page's tables, and the action answers
        // with its sessionExpireScript wrapped in a script element.
        action.saveTableData(null, null, new MockHttpServletRequest(), expired);
        assertTrue(expired.getContentAsString().indexOf("<script>" + action.sessionExpireScript + "</script>") > 0);
    }
}
