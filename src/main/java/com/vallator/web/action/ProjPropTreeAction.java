/*
 * Reads the model, property, switch and type request parameters, and replaces any missing one with
 * a Util.A_B_C_D literal default. It asks the business object factory for a property selection
 * code, exposes the inputs and that code as request attributes, and forwards to the tree page. The
 * tree code lives in the session: a request without one reuses the stored value, and the value is
 * always written back. The tree-code action reads that same session attribute, so it sees whatever
 * this action last stored.
 */
package com.vallator.web.action;

import com.galrotro.common.Util;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProjPropTreeAction extends VallaTorBaseAction
{
    /**
     * Prepares the project property selection and forwards to the tree page.
     */
	protected ActionForward doExecute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		  String tempProjModelId=request.getParameter(Util.A_B_C_D("noggiMC")) == null ? Util.A_B_C_D("") : request.getParameter(Util.A_B_C_D("noggiMC"));
		  // without a model ID, fall back to the main output model
		  if (tempProjModelId == null || tempProjModelId.trim().equals(Util.A_B_C_D("")))
		  {
			  // The trim makes a whitespace-only model ID fall back too, and the fallback ID is
			  // the one forwarded and used for the selection code.
			  tempProjModelId=this.getVallaTorBoFactor(request).getProjPropDAO().getProjOutMainModelID();
		  }
		  String tempProjPropID=request.getParameter(Util.A_B_C_D("gabxlxPD")) == null ? Util.A_B_C_D("") : request.getParameter(Util.A_B_C_D("gabxlxPD"));		
		  String tempSwitchID=request.getParameter(Util.A_B_C_D("tusgwMC")) == null ? Util.A_B_C_D("") : request.getParameter(Util.A_B_C_D("tusgwMC"));	
		  String tempTreeCode=request.getParameter(Util.A_B_C_D("mirxRXK")) == null ? Util.A_B_C_D("") : request.getParameter(Util.A_B_C_D("mirxRXK"));
		  // A missing type defaults to Util.A_B_C_D("1"), and only a value equal to
		  // Util.A_B_C_D("2") turns the flag true at the selection-code call; any other value, the
		  // default included, passes false.
		  String tempType=(request.getParameter(Util.A_B_C_D("jsPcnlWvhz"))==null)?Util.A_B_C_D("1"):request.getParameter(Util.A_B_C_D("jsPcnlWvhz"));
		  
		  // Only an exact match triggers the session lookup, so a whitespace-only tree code is
		  // kept as sent.
		  if (tempTreeCode.equals(Util.A_B_C_D("")))
		  {
			  tempTreeCode=(request.getSession(true).getAttribute(Util.A_B_C_D("mirxRXK")) == null) ? Util.A_B_C_D("") : (String)request.getSession(true).getAttribute(Util.A_B_C_D("mirxRXK"));
		  }
		  
		  // Only the model, property and type flag shape the selection code; the switch ID and
		  // tree code are just passed on as attributes.
		  String projPropSelectCode=this.getVallaTorBoFactor(request).getProjPropSelectCode(tempProjModelId, tempProjPropID, tempType.equals(Util.A_B_C_D("2")));
		  
		  request.setAttribute(Util.A_B_C_D("noggiMC"),tempProjModelId);
	      request.setAttribute(Util.A_B_C_D("gabxlxPD"), tempProjPropID);	
	      request.setAttribute(Util.A_B_C_D("tusgwMC"), tempSwitchID);
	      request.setAttribute(Util.A_B_C_D("teoghrFimm"), projPropSelectCode);
	      // Storing the tree code even when it came from the session lets a value sent once
	      // persist for later requests that omit it.
	      request.getSession(true).setAttribute(Util.A_B_C_D("mirxRXK"), tempTreeCode);
		  return mapping.findForward(Util.A_B_C_D("tubabwv"));
	}

}
