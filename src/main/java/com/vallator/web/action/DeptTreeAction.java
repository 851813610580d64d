/*
 * Forwards every request straight to one fixed mapping entry for the department tree screen,
 * reading no parameters and calling no facade method.
 */
package com.vallator.web.action;

import com.galrotro.common.Util;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**   
 * 描述：部門WEB界面中树形菜单控制类
 */
public class DeptTreeAction extends VallaTorBaseAction{
	protected ActionForward doExecute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		return mapping.findForward(Util.A_B_C_D(""));
	}
}
