/*
 * Answers a request by writing the attachment tree text for one root and parent ID straight into
 * the response. A missing parameter is replaced with a fixed fallback, and the text from
 * getAttachmentFileTreeCode is printed with a trailing line break.
 */
package com.vallator.web.action;

import com.galrotro.common.Util;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AttachmentFileTreeCodeAction extends VallaTorBaseAction {

    protected ActionForward doExecute(ActionMapping mapping,
                                      ActionForm actionForm, HttpServletRequest request,
                                      HttpServletResponse response) throws Exception {
        String rootID = request.getParameter(Util.A_B_C_D("sonxNB")) == null ? Util
                .A_B_C_D("")
                : request.getParameter(Util.A_B_C_D("sonxNB"));
        // A missing parent parameter gets a different fallback from the one used for a missing
        // root parameter.
        String superID = request.getParameter(Util.A_B_C_D("")) == null ? Util.A_B_C_D("$")
                : request.getParameter(Util.A_B_C_D(""));


        String treeCode = getVallaTorBoFactor(request).getAttachmentFileTreeCode(rootID, superID);
        response.setContentType(Util.A_B_C_D(""));
        response.getWriter()
                .println(treeCode);

        // Returning null leaves Struts with no forward, because the response body has already been
        // written.
        return null;
    }
}
