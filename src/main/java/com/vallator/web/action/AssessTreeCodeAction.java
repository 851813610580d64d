/*
 * Answers a request with an assessment tree code. It reads one parameter value, passes it to the
 * business layer's getAssessTreeCode and prints the result as the response body.
 */
package com.vallator.web.action;

import com.galrotro.common.Util;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AssessTreeCodeAction extends VallaTorBaseAction {

  protected ActionForward doExecute(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response) throws
      Exception {
    String realValue = request.getParameter(Util.A_B_C_D(""));

    String treeCode = super.getVallaTorBoFactor(request).getAssessTreeCode(realValue);

    // The content type is set before getWriter so that its character encoding applies to the
    // writer.
    response.setContentType(Util.A_B_C_D(""));
    response.getWriter().println(treeCode);
    // Returning null tells Struts not to forward, because the response has already been written.
    return null;
  }

}
