package com.framework.ajax.base;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields of a table, in column order.
 */
public class Dataset {
    /**
     * The list order is the column order, and the order of the cells in each row that
     * TableDataExchange fills.
     */
    private List datasetFields = new ArrayList();

    public void addDatasetField(DatasetField field) {
        datasetFields.add(field);
    }

    public List getDatasetFields() {
        return datasetFields;
    }
}
