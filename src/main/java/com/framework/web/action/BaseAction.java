/*
 * A Struts action base that passes execute straight to the subclass's doExecute and gives each
 * subclass a log4j logger named for its own class.
 */
package com.framework.web.action;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * A Struts action whose work is done in doExecute.
 */
public abstract class BaseAction extends Action {

    /**
     * Mapping, form, request and response go on unchanged, and whatever doExecute returns or
     * throws goes back to Struts as it is.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
        return doExecute(mapping, form, request, response);
    }

    protected abstract ActionForward doExecute(ActionMapping mapping, ActionForm form,
                                               HttpServletRequest request, HttpServletResponse response) throws Exception;

    /**
     * The logger is looked up by getClass, so it is named for the subclass, not for BaseAction.
     */
    protected Logger getLogger() {
        return Logger.getLogger(getClass());
    }
}
