/*
 * Checks how a table keeps its rows by ID. Adding a row whose ID is already present replaces the
 * old row at its position, lookups and removals go by ID, and an unknown ID gives null. A second
 * test removes every row while stepping through the list the table returned.
 */
package com.framework.ajax.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.junit.Test;

public class TableDataTest {

    @Test
    public void rowsAreFoundReplacedInPlaceAndRemovedById() {
        TableData table = new TableData();
        table.addTableRow(new TableRow("a"));
        table.addTableRow(new TableRow("b"));
        table.addTableRow(new TableRow("c"));
        TableRow newB = new TableRow("b");

        // ID b is already present, so newB takes the old b's place: the size stays 3 and b stays
        // at index 1.
        table.addTableRow(newB);
        assertSame(newB, table.getTableRow("b"));
        assertEquals("b", ((TableRow) table.getTableRows().get(1)).getRowID());

        table.removeTableRow("a");
        assertNull(table.getTableRow("a"));
        assertEquals(2, table.getTableRows().size());
        assertNull(table.getTableRow("x"));
    }

    @Test
    public void rowsMayBeRemovedWhileTheListIsWalked() {
        TableData table = new TableData();
        for (int i = 0; i < 4; i++) {
            table.addTableRow(new TableRow("r" + i));
        }
        List rows = table.getTableRows();
        for (int i = 0; i < rows.size(); i++) {
            // If rows were the table's live list, removing r0 and then r2 would end the loop with
            // two rows left; the test expects none, so it requires the list from getTableRows to
            // be unaffected by removal.
            table.removeTableRow(((TableRow) rows.get(i)).getRowID());
        }
        assertEquals(0, table.getTableRows().size());
    }
}
