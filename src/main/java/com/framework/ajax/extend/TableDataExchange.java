package com.framework.ajax.extend;

import com.framework.ajax.base.DatasetField;
import com.framework.ajax.base.TableCell;
import com.framework.ajax.base.TableData;
import com.framework.ajax.base.TableRow;
import com.framework.ajax.util.Tools;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

public class TableDataExchange {

    /**
     * Adds a row for each bean, with a cell for each field of the table's dataset. A cell takes the
     * bean property named by the field id; where the bean has no such property, the field's
     * default values; a null value gives "".
     */
    public static void initDataFromObjectList(TableData tableData, List beans) throws Exception {
        // The dataset must be set, as initTableStruct does, before rows can be made.
        List fields = tableData.getDataset().getDatasetFields();
        for (Iterator it = beans.iterator(); it.hasNext();) {
            Object bean = it.next();
            // A new random id for every row, so filling again adds rows next to the old ones and
            // replaces none of them.
            TableRow row = new TableRow(Tools.getUniqueID());
            for (int i = 0; i < fields.size(); i++) {
                DatasetField field = (DatasetField) fields.get(i);
                TableCell cell = new TableCell();
                cell.setFieldID(field.getFieldID());
                // False when the bean has no getter of that name; the field's defaults are used
                // instead.
                if (PropertyUtils.isReadable(bean, field.getFieldID())) {
                    Object value = PropertyUtils.getProperty(bean, field.getFieldID());
                    // For example, an Integer 5 gives "5".
                    String text = value == null ? "" : value.toString();
                    cell.setRealValue(text);
                    cell.setShowValue(text);
                } else {
                    cell.setRealValue(nullToEmpty(field.getDefaultValue()));
                    cell.setShowValue(nullToEmpty(field.getDefaultShowValue()));
                }
                // Records the loaded value, so a later change to the real value can be found.
                cell.setOldValue(cell.getRealValue());
                row.addTableCell(cell);
            }
            tableData.addTableRow(row);
        }
    }

    private static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
