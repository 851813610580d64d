/*
 * Follows the same flow as AssessElmtSelTreeCodeAction but asks the business factory for the
 * element tree through getAssessElmtTreeCode. The parent ID falls back to a fixed string when its
 * parameter is missing, and the assess type is passed on as read. The tree text is written to the
 * response body with a fixed content type.
 */
package com.vallator.web.action;

import com.galrotro.common.Util;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title: AssessElmtTreeCodeAction.java</p>
 */
public class AssessElmtTreeCodeAction extends VallaTorBaseAction {
    public AssessElmtTreeCodeAction() {
        super();
    }

    protected ActionForward doExecute(ActionMapping mapping, ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response) throws
            Exception {

        String parentID = request.getParameter(Util.A_B_C_D("tusgwMC")) == null ?
                          Util.A_B_C_D("$") :
                          request.getParameter(Util.A_B_C_D("tusgwMC"));
        // The assess type is passed on as the assessment of the tree and may be null.
        String assessType = request.getParameter(Util.A_B_C_D("bsrgxwS\u007fym"));
        String treeCode = getVallaTorBoFactor(request).getAssessElmtTreeCode(parentID,
                assessType);
        response.setContentType(Util.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
        response.getWriter().println(treeCode);
        // Returning null means Struts performs no forward, because the body has already been
        // written.
        return null;
    }

}
