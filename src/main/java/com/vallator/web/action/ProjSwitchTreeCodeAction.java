/*
 * Asks the business object factory for the switch tree code and prints it as the whole response
 * body under a fixed content type. Returning null ends Struts handling without a forward.
 */
package com.vallator.web.action;

import com.galrotro.common.Util;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProjSwitchTreeCodeAction extends VallaTorBaseAction
{			
	protected ActionForward doExecute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		// No request parameter or session value takes part in this call.
		String projSwitchTreeCode=this.getVallaTorBoFactor(request).getProjSwitchTreeCode();
		
		response.setContentType(Util.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
		response.getWriter().println(projSwitchTreeCode);
	    return null;
	}		   
    
}
