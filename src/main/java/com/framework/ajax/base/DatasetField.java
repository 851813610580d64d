package com.framework.ajax.base;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One field of a dataset. Its id names the bean property a row is filled from; the settings that
 * only tell the page how to show and edit the field are kept as named properties, in the order
 * they were set.
 */
public class DatasetField {
    /**
     * Also the name of the bean property read by TableDataExchange, and the key of the field's
     * cell in a row.
     */
    private final String fieldID;
    /**
     * Used only when the bean has no readable property under the field id; null then gives "".
     */
    private String defaultValue;
    private String defaultShowValue;
    private List radioList;
    /**
     * Kept in the order first set, and written to XML in that order. Setting a name again keeps
     * its place and takes the new value.
     */
    private Map properties = new LinkedHashMap();

    public DatasetField(String fieldID) {
        this.fieldID = fieldID;
    }

    public String getFieldID() {
        return fieldID;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getDefaultShowValue() {
        return defaultShowValue;
    }

    public void setDefaultShowValue(String defaultShowValue) {
        this.defaultShowValue = defaultShowValue;
    }

    /**
     * The choices of a radio field, as SelectOption.
     */
    public List getRadioList() {
        return radioList;
    }

    public void setRadioList(List radioList) {
        this.radioList = radioList;
    }

    /**
     * The display settings by name, for the page.
     */
    public Map getProperties() {
        return properties;
    }

    public void setRealColumnName(String realColumnName) {
        properties.put("realColumnName", realColumnName);
    }

    public void setDataType(String dataType) {
        properties.put("dataType", dataType);
    }

    public void setShowType(String showType) {
        properties.put("showType", showType);
    }

    /**
     * Numbers and booleans are kept as text: 120 gives "120", true gives "true".
     */
    public void setFieldWidth(int fieldWidth) {
        properties.put("fieldWidth", String.valueOf(fieldWidth));
    }

    public void setMaxLength(int maxLength) {
        properties.put("maxLength", String.valueOf(maxLength));
    }

    public void setVisible(boolean visible) {
        properties.put("visible", String.valueOf(visible));
    }

    public void setReadonly(boolean readonly) {
        properties.put("readonly", String.valueOf(readonly));
    }

    public void setReplaceSpace(boolean replaceSpace) {
        properties.put("replaceSpace", String.valueOf(replaceSpace));
    }

    public void setSynCellChange(boolean synCellChange) {
        properties.put("synCellChange", String.valueOf(synCellChange));
    }
}
