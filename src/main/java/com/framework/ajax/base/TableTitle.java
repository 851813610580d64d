package com.framework.ajax.base;

import java.util.ArrayList;
import java.util.List;

/**
 * The heading of a table: its column titles, in order, over at most maxLevel rows.
 */
public class TableTitle {
    /**
     * The number of heading rows, written as "maxLevel"; 0 until set.
     */
    private int maxLevel;
    private List columnTitles = new ArrayList();

    public int getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public List getColumnTitles() {
        return columnTitles;
    }

    public void addColumnTitle(ColumnTitle columnTitle) {
        columnTitles.add(columnTitle);
    }
}
