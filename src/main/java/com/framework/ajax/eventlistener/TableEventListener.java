package com.framework.ajax.eventlistener;

import com.framework.ajax.base.EventInfo;
import com.framework.ajax.base.EventReturnInfo;

import javax.servlet.http.HttpServletRequest;

/**
 * Answers an event of a table, such as a save or a row deletion.
 */
public interface TableEventListener {
    /**
     * The action writes the answer back to the page. An exception passes out of the action
     * unhandled.
     */
    EventReturnInfo executeEvent(HttpServletRequest request, EventInfo eventInfo) throws Exception;
}
