package com.framework.ajax.base;

/**
 * One cell of a table row: the value kept, the value shown and the value it had when loaded.
 */
public class TableCell {
    private String fieldID;
    private String realValue;
    private String showValue;
    /**
     * Set to the real value when the cell is filled, so that a later change can be found by
     * comparing the two. It is never written to XML.
     */
    private String oldValue;

    public String getFieldID() {
        return fieldID;
    }

    public void setFieldID(String fieldID) {
        this.fieldID = fieldID;
    }

    public String getRealValue() {
        return realValue;
    }

    public void setRealValue(String realValue) {
        this.realValue = realValue;
    }

    public String getShowValue() {
        return showValue;
    }

    public void setShowValue(String showValue) {
        this.showValue = showValue;
    }

    public String getOldValue() {
        return oldValue;
    }

    public void setOldValue(String oldValue) {
        this.oldValue = oldValue;
    }
}
