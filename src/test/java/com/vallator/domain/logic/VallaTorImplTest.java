/*
 * Runs the facade against the recording DAO stub and checks the tree text it builds. One test
 * feeds in a property and a user whose names hold markup characters and expects them escaped. The
 * other answers the first child-list query with one branch and the second with none, then expects
 * the selection tree to include the branch's name but not its level ID.
 */
package com.vallator.domain.logic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.secu.domain.dto.UserDto;
import com.vallator.dao.ProjPropDAOStub;
import com.vallator.domain.dto.FrmAssessElmt;
import com.vallator.domain.dto.FrmProjProp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class VallaTorImplTest {

    @Test
    public void treesWriteUserEnteredNamesEscaped() {
        ProjPropDAOStub stub = new ProjPropDAOStub();
        FrmProjProp prop = new FrmProjProp();
        prop.setFactorID("F1");
        prop.setFactorName("a<b&c");
        prop.setFactorType("T");
        // The stub answers every getProjPropInfo call with this property, whatever the arguments.
        stub.answers.put("getProjPropInfo", prop);
        UserDto user = new UserDto();
        user.setUserid("U1");
        user.setUsername("x<y");
        stub.answers.put("getUserList", Collections.singletonList(user));

        String propTree = stub.facade.getProjPropTreeCode("P1", "F1", null, "L1");
        assertTrue(propTree.indexOf("a&lt;b&amp;c") >= 0);
        assertFalse(propTree.indexOf("a<b") >= 0);
        String userTree = stub.facade.getUserTreeCode("D1", "R1");
        assertTrue(userTree.indexOf("x&lt;y") >= 0);
        assertFalse(userTree.indexOf("x<y") >= 0);
    }

    @Test
    public void aSelectionTreeBranchLoadedOnDemandIsASelectionTree() {
        ProjPropDAOStub stub = new ProjPropDAOStub();
        FrmAssessElmt branch = new FrmAssessElmt();
        branch.setElmtID("E2");
        branch.setElmtName("branch");
        branch.setEndFlag("0");
        branch.setLvlID("LEVEL9");
        // An iterator answer gives one list per call: the first query returns the branch and the
        // second, for the branch's children, an empty list; a third call would fail when the
        // iterator runs out.
        stub.answers.put("getAssessElmtChildList",
            Arrays.asList(new Object[] {Collections.singletonList(branch), new ArrayList()}).iterator());

        String tree = stub.facade.getAssessElmtSelTreeCode("E1", "A1");
        assertTrue(tree.indexOf("branch") >= 0);
        // LEVEL9 must not appear, so the branch is written without its level ID.
        assertFalse(tree.indexOf("LEVEL9") >= 0);
    }
}
