/*
 * Base for the actions in this package. When Struts attaches the servlet, it builds a
 * business-object factory from the servlet context. Subclasses call getVallaTorBoFactor to obtain
 * the per-request facade and override doExecute.
 */
package com.vallator.web.action;

import com.vallator.domain.logic.IVallaTorFacade;
import com.galrotro.common.Util;
import com.framework.common.utils.BusinessObjFactory;
import com.framework.web.action.BaseAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServlet;

public class VallaTorBaseAction extends BaseAction {
	protected BusinessObjFactory vallaTorBoFactory;
	
	public void setServlet(ActionServlet servlet) {
		super.setServlet(servlet);
		// A null servlet skips construction and leaves any earlier factory in place, since there
		// is no context to build from.
		if(servlet!=null){
			this.vallaTorBoFactory =  new BusinessObjFactory(servlet.getServletContext(), Util.A_B_C_D(""));
		}
	}
	
	/**
	 * Valid only after setServlet has received a non-null servlet; until then the field is null
	 * and this throws NullPointerException.
	 */
	protected IVallaTorFacade getVallaTorBoFactor(HttpServletRequest request){
		return (IVallaTorFacade)vallaTorBoFactory.getBusinessObj(request);
	}
	
	protected ActionForward doExecute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		return mapping.findForward(Util.A_B_C_D(""));
	}
}
