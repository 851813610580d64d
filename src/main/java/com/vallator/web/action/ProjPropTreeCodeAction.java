/*
 * Builds a property tree code and writes it straight into the response body instead of forwarding
 * to a page. The model, property and switch IDs come from request parameters, and missing ones
 * become Util.A_B_C_D(""). The tree code comes only from the session attribute that the property
 * tree page action stores. Returning null tells Struts the response is already complete.
 */
package com.vallator.web.action;

import com.galrotro.common.Util;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProjPropTreeCodeAction extends VallaTorBaseAction
{
   
	protected ActionForward doExecute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		 // Unlike the page action, an empty model ID here gets no main-model fallback.
		 String tempProjModelId=request.getParameter(Util.A_B_C_D("noggiMC")) == null ? Util.A_B_C_D("") : request.getParameter(Util.A_B_C_D("noggiMC"));
		 String tempProjPropID=request.getParameter(Util.A_B_C_D("gabxlxPD")) == null ? Util.A_B_C_D("") : request.getParameter(Util.A_B_C_D("gabxlxPD"));		
		 String tempSwitchID=request.getParameter(Util.A_B_C_D("tusgwMC")) == null ? Util.A_B_C_D("") : request.getParameter(Util.A_B_C_D("tusgwMC"));
		 // A session without the attribute passes the default value.
		 String tempTreeCode=(request.getSession(true).getAttribute(Util.A_B_C_D("mirxRXK")) == null) ? Util.A_B_C_D("") : (String)request.getSession(true).getAttribute(Util.A_B_C_D("mirxRXK"));
				
		  String projPropTreeCode=this.getVallaTorBoFactor(request).getProjPropTreeCode(tempProjModelId, tempProjPropID, tempSwitchID, tempTreeCode);
		  
		  response.setContentType(Util.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
		  response.getWriter().println(projPropTreeCode);
	      return null;
	}

}
