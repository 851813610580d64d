package com.framework.ajax.core;

import com.framework.ajax.base.EventReturnInfo;
import com.framework.ajax.base.TableData;
import com.framework.ajax.base.TableRow;

/**
 * Writes tables, row changes and event answers as the XML that the page reads.
 */
public interface ITableDataFacade {
    String getTableDataXML(String tableID, TableData tableData);

    /**
     * The given rowID goes out as the insertRow attribute, apart from the row's own id.
     */
    String getInsertRowXML(TableRow row, String rowID);

    String getUpdateRowXML(TableRow row);

    String getDeleteRowXML(String tableID, String rowID);

    String getEventReturnInfoXML(EventReturnInfo eventReturnInfo);
}
