/*
 * Deletes one department-division link. It reads three request parameters and, when the id
 * parameter is present, passes all three to the facade's deleteDeptDiv. Every outcome writes lines
 * straight to the response and returns null, so Struts forwards to no view. A failed delete writes
 * its own block, logs the exception message and returns early.
 */
package com.vallator.web.action;

import com.galrotro.common.Util;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DeptDivDeleteAction extends VallaTorBaseAction {
	protected ActionForward doExecute(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		String deptCode = request.getParameter(Util.A_B_C_D(""));
		String divCode = request.getParameter(Util.A_B_C_D(""));
		String divID = request.getParameter(Util.A_B_C_D(""));
		// A null or empty id skips the facade call and falls through to the final output block,
		// the same block a completed delete reaches.
		if(divID == null||divID.length()==0){
		} else {
			try{
				getVallaTorBoFactor(request).deleteDeptDiv(deptCode, divCode, divID);
			}catch(Exception e){
				response.setContentType(Util.A_B_C_D(""));
				PrintWriter out = response.getWriter();
				out.println(Util.A_B_C_D(""));
				out.println(Util.A_B_C_D(""));
				out.println(Util.A_B_C_D(""));
				out.println(Util.A_B_C_D(""));
				getLogger().error(e.getMessage());
				out.println(Util.A_B_C_D(""));
				out.println(Util.A_B_C_D(""));
				return null;
			}
		}
		response.setContentType(Util.A_B_C_D(""));
		PrintWriter out = response.getWriter();
		out.println(Util.A_B_C_D(""));
		out.println(Util.A_B_C_D(""));
		out.println(Util.A_B_C_D(""));
		out.println(Util.A_B_C_D(""));
		out.println(Util.A_B_C_D(""));
		out.println(Util.A_B_C_D(""));
		return null;
	}
}
