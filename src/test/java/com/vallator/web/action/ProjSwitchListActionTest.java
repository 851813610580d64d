/*
 * Checks what the project switch page does when saving an edited row fails. The DAO stub returns
 * one empty row for the list query and throws from the update. The test expects the update to be
 * tried once, the exception's class name to come back in an alert, the row to keep its edited
 * status and the list not to be queried again.
 */
package com.vallator.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.framework.ajax.action.BaseViewModelAction;
import com.framework.ajax.base.TableData;
import com.framework.ajax.base.TableRow;
import com.galrotro.common.Util;
import com.vallator.dao.ProjPropDAOStub;
import com.vallator.domain.dto.FrmPublic;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class ProjSwitchListActionTest {

    @Test
    public void aFailedSaveIsReportedAndKeepsTheEdits() throws Exception {
        ProjPropDAOStub stub = new ProjPropDAOStub();
        stub.answers.put("getProjSwitchList", Collections.singletonList(new FrmPublic()));
        // The stub throws this exception on every updateProjSwitch call.
        stub.answers.put("updateProjSwitch", new IllegalStateException());
        ProjSwitchListAction action = new ProjSwitchListAction();
        action.setVallaTorBussinessBoFactory(stub.factory());
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setSession(new MockHttpSession());
        request.setParameter(BaseViewModelAction.TABLE_ID, "switches");
        // Loading stores the one-row table in the session under switches, and counts the one list
        // query checked at the end.
        action.loadTableData(null, null, request, new MockHttpServletResponse());

        TableData table = (TableData) ProjPropDAOStub.sessionTables(request).get("switches");
        TableRow row = (TableRow) table.getTableRows().get(0);
        // the status of an edited row, the one that saveTable sends
        row.setRowStatus(Util.A_B_C_D("3"));
        MockHttpServletResponse response = new MockHttpServletResponse();
        // Goes through the request, so the action finds the edited table in the session.
        action.saveTableData(null, null, request, response);

        assertEquals(1, stub.count("updateProjSwitch"));
        // The alert carries the exception's string form, which is just its class name because it
        // has no message.
        assertTrue(response.getContentAsString().indexOf("<alert>java.lang.IllegalStateException</alert>") > 0);
        // The row keeps its edited status instead of being reset by the failed save.
        assertTrue(Util.A_B_C_D("3").equals(row.getRowStatus()));
        // The only list query is the one from the load, so the failed save does not reload the
        // table.
        assertEquals(1, stub.count("getProjSwitchList"));
    }
}
