/*
 * Checks that initDataFromObjectList turns each bean of a list into one table row, filling each
 * cell from the bean property whose name matches the dataset field ID. Fields the bean lacks take
 * the field's default values, properties left null come out as empty text, and numbers are shown
 * as text.
 */
package com.framework.ajax.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.framework.ajax.base.Dataset;
import com.framework.ajax.base.DatasetField;
import com.framework.ajax.base.TableData;
import com.framework.ajax.base.TableRow;
import com.vallator.domain.dto.FrmAssessElmtSel;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TableDataExchangeTest {

    @Test
    public void fillsARowFromEachBeanThroughTheFieldIds() throws Exception {
        Dataset dataset = new Dataset();
        dataset.addDatasetField(new DatasetField("selName"));
        dataset.addDatasetField(new DatasetField("score"));
        dataset.addDatasetField(new DatasetField("elmtID"));
        // FrmAssessElmtSel has no isChecked property, so this cell can only be filled from the
        // defaults set here.
        DatasetField notOnTheBean = new DatasetField("isChecked");
        notOnTheBean.setDefaultValue("0");
        notOnTheBean.setDefaultShowValue("no");
        dataset.addDatasetField(notOnTheBean);
        TableData table = new TableData();
        table.setDataset(dataset);
        FrmAssessElmtSel first = new FrmAssessElmtSel();
        first.setSelName("good");
        first.setScore(5);
        FrmAssessElmtSel second = new FrmAssessElmtSel();
        second.setSelName("bad");

        // Two beans go in, so two rows are expected, in list order.
        TableDataExchange.initDataFromObjectList(table, Arrays.asList(new Object[] {first, second}));

        List rows = table.getTableRows();
        assertEquals(2, rows.size());
        TableRow row = (TableRow) rows.get(0);
        // Each row gets its own ID; equal IDs would make the table replace one row with the other.
        assertFalse(row.getRowID().equals(((TableRow) rows.get(1)).getRowID()));
        assertEquals("good", row.getTableCell("selName").getRealValue());
        // The int score 5 comes out as the show text "5".
        assertEquals("5", row.getTableCell("score").getShowValue());
        // elmtID was never set, so the null property becomes an empty real value rather than null.
        assertEquals("", row.getTableCell("elmtID").getRealValue());
        assertEquals("0", row.getTableCell("isChecked").getRealValue());
        assertEquals("no", row.getTableCell("isChecked").getShowValue());
        assertEquals("bad", ((TableRow) rows.get(1)).getTableCell("selName").getRealValue());
    }
}
