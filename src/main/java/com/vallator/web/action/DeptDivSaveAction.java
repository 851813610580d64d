/*
 * Saves changes to department-division links. It reads the department and division codes plus
 * insert and delete id parameters and, when at least one id is non-blank, hands all four to the
 * facade's saveDeptDiv. The response is written directly and null returned. A failure writes a
 * block that includes the exception message and returns early.
 */
package com.vallator.web.action;

import com.galrotro.common.Util;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DeptDivSaveAction extends VallaTorBaseAction {
	protected ActionForward doExecute(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		String deptCode = request.getParameter(Util.A_B_C_D(""));
		String divCode = request.getParameter(Util.A_B_C_D(""));
		
		
		String insertID = request.getParameter(Util.A_B_C_D(""));
		String deleteID = request.getParameter(Util.A_B_C_D(""));
		// The call runs unless both ids are blank. For example, insertID "  " with deleteID null
		// skips the save, while insertID null with deleteID "5" runs it. Only insertID is trimmed
		// before its length check, so deleteID " " counts as present.
		if ((insertID != null || deleteID != null)&& !((insertID == null || insertID.trim().length() == 0) && (deleteID == null || deleteID.length() == 0))) {				
			try {
				//执行保存操作
				getVallaTorBoFactor(request).saveDeptDiv(deptCode, divCode, insertID, deleteID);
			} catch (Exception e) {
				response.setContentType(Util.A_B_C_D(""));
				PrintWriter out = response.getWriter();
				out.println(Util.A_B_C_D(""));
				out.println(Util.A_B_C_D(""));
				// The exception text is placed between fixed strings, so a null message appears as
				// the word null.
				out.println(new StringBuffer(Util.A_B_C_D("")).append(e.getMessage()).append(Util.A_B_C_D("")).toString());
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
		out.println(Util.A_B_C_D(""));
		return null;
	}
}
