/*
 * Builds the XML that the page reads by appending to a StringBuffer: a whole table, one row
 * inserted, updated or deleted, and the answer to an event. getRowXML writes a single row and is
 * shared by the table, insert and update answers. Each attribute is written only when its value is
 * not null, and every attribute value and element text goes through Tool.escapeForXML, so values
 * may hold quotes, ampersands or angle brackets.
 */
package com.framework.ajax.core;

import com.framework.ajax.base.ColumnTitle;
import com.framework.ajax.base.DatasetField;
import com.framework.ajax.base.EventReturnInfo;
import com.framework.ajax.base.SelectOption;
import com.framework.ajax.base.TableCell;
import com.framework.ajax.base.TableData;
import com.framework.ajax.base.TableRow;
import com.framework.common.utils.Tool;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TableDataImpl implements ITableDataFacade {

    /**
     * The output comes in this order: the table's attributes, its extra properties, a field
     * element per dataset field with its properties and radio options, the title with its columns,
     * then the rows. A table without a dataset or title leaves those parts out, and with no
     * selected row the selectedRowID attribute is left out too.
     */
    public String getTableDataXML(String tableID, TableData tableData) {
        StringBuffer xml = new StringBuffer("<table");
        attribute(xml, "id", tableID);
        attribute(xml, "canCheck", String.valueOf(tableData.isCanCheck()));
        attribute(xml, "selectedRowID", tableData.getSelectedRowID());
        xml.append('>');
        properties(xml, tableData.getExtendHTMLProperties());
        if (tableData.getDataset() != null) {
            for (Iterator it = tableData.getDataset().getDatasetFields().iterator(); it.hasNext();) {
                DatasetField field = (DatasetField) it.next();
                xml.append("<field");
                attribute(xml, "id", field.getFieldID());
                attribute(xml, "defaultValue", field.getDefaultValue());
                attribute(xml, "defaultShowValue", field.getDefaultShowValue());
                xml.append('>');
                properties(xml, field.getProperties());
                if (field.getRadioList() != null) {
                    for (Iterator options = field.getRadioList().iterator(); options.hasNext();) {
                        SelectOption option = (SelectOption) options.next();
                        xml.append("<option");
                        attribute(xml, "label", option.getSelectLabel());
                        attribute(xml, "value", option.getSelectValue());
                        xml.append("/>");
                    }
                }
                xml.append("</field>");
            }
        }
        if (tableData.getTableTitle() != null) {
            xml.append("<title");
            attribute(xml, "maxLevel", String.valueOf(tableData.getTableTitle().getMaxLevel()));
            xml.append('>');
            for (Iterator it = tableData.getTableTitle().getColumnTitles().iterator(); it.hasNext();) {
                ColumnTitle column = (ColumnTitle) it.next();
                xml.append("<column");
                attribute(xml, "level", String.valueOf(column.getColumnLevel()));
                attribute(xml, "name", column.getColumnName());
                attribute(xml, "fieldID", column.getFieldID());
                xml.append("/>");
            }
            xml.append("</title>");
        }
        // getTableRows hands back a copy in the order the rows were added, so the rows come out in
        // that order.
        for (Iterator it = tableData.getTableRows().iterator(); it.hasNext();) {
            xml.append(getRowXML((TableRow) it.next()));
        }
        return xml.append("</table>").toString();
    }

    /**
     * The given row id goes on the insertRow element, apart from the row's own id, which getRowXML
     * writes on the inner row element.
     */
    public String getInsertRowXML(TableRow row, String rowID) {
        StringBuffer xml = new StringBuffer("<insertRow");
        attribute(xml, "rowID", rowID);
        return xml.append('>').append(getRowXML(row)).append("</insertRow>").toString();
    }

    public String getUpdateRowXML(TableRow row) {
        return "<updateRow>" + getRowXML(row) + "</updateRow>";
    }

    public String getDeleteRowXML(String tableID, String rowID) {
        StringBuffer xml = new StringBuffer("<deleteRow");
        attribute(xml, "tableID", tableID);
        attribute(xml, "rowID", rowID);
        return xml.append("/>").toString();
    }

    /**
     * Alert and script become elements only when they are set. The row strings are appended as
     * they are, without escaping, so they must already be XML. An answer with only a script gives
     * <eventReturn><script>...</script></eventReturn>.
     */
    public String getEventReturnInfoXML(EventReturnInfo eventReturnInfo) {
        StringBuffer xml = new StringBuffer("<eventReturn>");
        element(xml, "alert", eventReturnInfo.getAlertInfo());
        element(xml, "script", eventReturnInfo.getScript());
        List rows = eventReturnInfo.getTableRows();
        for (int i = 0; i < rows.size(); i++) {
            xml.append(rows.get(i));
        }
        return xml.append("</eventReturn>").toString();
    }

    /**
     * Each cell writes only its fieldID, realValue and showValue; oldValue is not sent. A row
     * whose status was never set writes status="", since only null values are skipped.
     */
    private String getRowXML(TableRow row) {
        StringBuffer xml = new StringBuffer("<row");
        attribute(xml, "id", row.getRowID());
        attribute(xml, "status", row.getRowStatus());
        attribute(xml, "check", String.valueOf(row.isRowCheck()));
        attribute(xml, "readonly", String.valueOf(row.isReadonly()));
        xml.append('>');
        for (Iterator it = row.getTableCells().iterator(); it.hasNext();) {
            TableCell cell = (TableCell) it.next();
            xml.append("<cell");
            attribute(xml, "fieldID", cell.getFieldID());
            attribute(xml, "realValue", cell.getRealValue());
            attribute(xml, "showValue", cell.getShowValue());
            xml.append("/>");
        }
        return xml.append("</row>").toString();
    }

    /**
     * A null map writes nothing. Each entry becomes a property element, with key and value turned
     * to text by String.valueOf, in the map's own iteration order.
     */
    private static void properties(StringBuffer xml, Map properties) {
        if (properties == null) {
            return;
        }
        for (Iterator it = properties.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            xml.append("<property");
            attribute(xml, "name", String.valueOf(entry.getKey()));
            attribute(xml, "value", String.valueOf(entry.getValue()));
            xml.append("/>");
        }
    }

    /**
     * An empty string still writes the attribute, as name="". For example, the name id with the
     * value a"b appends id="a&quot;b".
     */
    private static void attribute(StringBuffer xml, String name, String value) {
        if (value != null) {
            xml.append(' ').append(name).append("=\"").append(Tool.escapeForXML(value)).append('"');
        }
    }

    /**
     * A null text writes no element at all; an empty text writes an empty pair of tags such as
     * <alert></alert>.
     */
    private static void element(StringBuffer xml, String name, String text) {
        if (text != null) {
            xml.append('<').append(name).append('>').append(Tool.escapeForXML(text))
                .append("</").append(name).append('>');
        }
    }
}
