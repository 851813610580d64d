/*
 * Checks that a row taken out of the code rule table stays out after a check-all and is saved as
 * one insert. The DAO stub returns two empty rule rows, and the first is given the taken-out
 * status in the session table. Then checkAll runs, and saveTableData is called directly with that
 * same table.
 */
package com.vallator.web.action;

import static org.junit.Assert.assertEquals;

import com.framework.ajax.action.BaseViewModelAction;
import com.framework.ajax.base.TableData;
import com.framework.ajax.base.TableRow;
import com.galrotro.common.Util;
import com.vallator.dao.ProjPropDAOStub;
import com.vallator.domain.dto.FrmPublic;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class CodeRuleSetActionTest {

    @Test
    public void checkingAllRowsKeepsARemovedRowRemovedOnSave() throws Exception {
        ProjPropDAOStub stub = new ProjPropDAOStub();
        stub.answers.put("getCodeRuleSetList", Arrays.asList(new Object[] {new FrmPublic(), new FrmPublic()}));
        CodeRuleSetAction action = new CodeRuleSetAction();
        // Gives the action the stub's facade, so its DAO calls are recorded.
        action.setVallaTorBussinessBoFactory(stub.factory());
        String ruleTable = Util.A_B_C_D("MeexQeeln");
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setSession(new MockHttpSession());
        request.setParameter(BaseViewModelAction.TABLE_ID, ruleTable);
        // Loading builds the table from the two stub rows and stores it in the session, where the
        // status change below is made.
        action.loadTableData(null, null, request, new MockHttpServletResponse());

        TableData table = (TableData) ProjPropDAOStub.sessionTables(request).get(ruleTable);
        // the status selectValues gives a row it takes out of this table
        ((TableRow) table.getTableRows().get(0)).setRowStatus(Util.A_B_C_D("4"));
        request.setParameter(Util.A_B_C_D("uaapbMC"), ruleTable);
        request.setParameter(Util.A_B_C_D("jsBlbgncm"), "");
        // Runs between the status change and the save, so the single insert below shows that the
        // taken-out row's status survived it.
        action.checkAll(null, null, request, new MockHttpServletResponse());
        // Called with the session table object itself, not through a request, so the save sees
        // exactly the rows changed above.
        action.saveTableData(request, ruleTable, table);

        // Of the two rows, exactly one leads to an insert.
        assertEquals(1, stub.count("insertCodeRuleSet"));
    }
}
