package com.framework.ajax.base;

/**
 * One column heading of a table: its level in a grouped heading, its text and the field it sits over.
 */
public class ColumnTitle {
    /**
     * The heading row this title sits in, written as "level". The table's maxLevel is the count of
     * heading rows.
     */
    private int columnLevel;
    private String columnName;
    /**
     * Ties the column to the dataset field with the same id.
     */
    private String fieldID;

    public int getColumnLevel() {
        return columnLevel;
    }

    public void setColumnLevel(int columnLevel) {
        this.columnLevel = columnLevel;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getFieldID() {
        return fieldID;
    }

    public void setFieldID(String fieldID) {
        this.fieldID = fieldID;
    }
}
