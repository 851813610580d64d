package com.framework.ajax.base;

/**
 * One choice of a radio or select field: the label shown and the value kept.
 */
public class SelectOption {
    /**
     * Both values are written as attributes, and each is left out when null.
     */
    private String selectLabel;
    private String selectValue;

    public String getSelectLabel() {
        return selectLabel;
    }

    public void setSelectLabel(String selectLabel) {
        this.selectLabel = selectLabel;
    }

    public String getSelectValue() {
        return selectValue;
    }

    public void setSelectValue(String selectValue) {
        this.selectValue = selectValue;
    }
}
