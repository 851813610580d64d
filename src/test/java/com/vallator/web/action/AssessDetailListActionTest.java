/*
 * Checks that saving the element table of the assessment detail page inserts one detail for a row
 * given the moved-out status, and deletes none. The action runs over the DAO stub, which returns
 * one empty element for the list query and records each call. The table is loaded into the session
 * first, and its row's status is changed there before the save.
 */
package com.vallator.web.action;

import static org.junit.Assert.assertEquals;

import com.framework.ajax.action.BaseViewModelAction;
import com.framework.ajax.base.TableData;
import com.framework.ajax.base.TableRow;
import com.galrotro.common.Util;
import com.vallator.dao.ProjPropDAOStub;
import com.vallator.domain.dto.FrmAssessElmt;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class AssessDetailListActionTest {

    @Test
    public void savingTheElementTableAddsTheRowsMovedOutOfItAsDetails() throws Exception {
        ProjPropDAOStub stub = new ProjPropDAOStub();
        stub.answers.put("getAssessElmtList", Collections.singletonList(new FrmAssessElmt()));
        AssessDetailListAction action = new AssessDetailListAction();
        // Set directly on the field so that the action uses the stub's facade.
        action.vallaTorBoFactory = stub.factory();
        // The table ID is whatever Util.A_B_C_D gives for this argument; the same value keys the
        // session map and the request parameters below.
        String elementTable = Util.A_B_C_D("SiflqRhfem");
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setSession(new MockHttpSession());
        request.setParameter(BaseViewModelAction.TABLE_ID, elementTable);
        // Loading puts the table, with one row built from the empty element, into the session,
        // where the save later finds it.
        action.loadTableData(null, null, request, new MockHttpServletResponse());

        Map tables = ProjPropDAOStub.sessionTables(request);
        TableRow row = (TableRow) ((TableData) tables.get(elementTable)).getTableRows().get(0);
        // the status selectValues gives a row it moves to the detail table
        row.setRowStatus(Util.A_B_C_D("4"));
        request.setParameter(Util.A_B_C_D(""), elementTable);
        action.saveEditTableData(null, null, request, new MockHttpServletResponse());

        // One insert for the one moved row, and no delete, since moving a row out adds a detail
        // rather than removing one.
        assertEquals(1, stub.count("insertAssessDetail"));
        assertEquals(0, stub.count("deleteAssessDetail"));
    }
}
