/*
 * Returns the string that the facade's getDeptDivTreeCode builds for a department, a division and
 * a tree type. Each of the three parameters falls back to a fixed string when absent. The result
 * is printed as the whole response body, and null is returned so Struts forwards to no view.
 */
package com.vallator.web.action;

import com.galrotro.common.Util;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DeptDivTreeCodeAction extends VallaTorBaseAction{
	protected ActionForward doExecute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		// Each parameter is read twice, once for the null test and once for the value, so an
		// absent parameter never reaches the facade as null.
		String deptCode = request.getParameter(Util.A_B_C_D("")) == null ? Util.A_B_C_D("") : request.getParameter(Util.A_B_C_D(""));
		String divCode = request.getParameter(Util.A_B_C_D("")) == null ? Util.A_B_C_D("") : request.getParameter(Util.A_B_C_D(""));
		String treeType = request.getParameter(Util.A_B_C_D("")) == null ? Util.A_B_C_D("") : request.getParameter(Util.A_B_C_D(""));
		
		String deptDivTreeCode = getVallaTorBoFactor(request).getDeptDivTreeCode(deptCode, divCode, treeType);
		response.setContentType(Util.A_B_C_D(""));
		PrintWriter out = response.getWriter();
		out.println(deptDivTreeCode);
		return null;
	}
}
