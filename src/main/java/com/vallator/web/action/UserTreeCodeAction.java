/*
 * Reads the session user's org id and an optional parent code, asks the business factory for the
 * matching tree code text, and writes that text straight into the response.
 */
package com.vallator.web.action;

import com.galrotro.common.Util;
import com.framework.common.constants.Constants;
import com.framework.domain.dto.SysUserDto;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UserTreeCodeAction extends VallaTorBaseAction
{
   /**
    * 重写执行类
    */
   protected ActionForward doExecute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
   { 
      // Requires a session holding the user bean, since its org id scopes the tree lookup.
      SysUserDto userDto = (SysUserDto)request.getSession().getAttribute(Constants.APP_USERINFO_BEAN);
      String parentCode = (request.getParameter(Util.A_B_C_D("mirxRXK")) == null)?Util.A_B_C_D(""):request.getParameter(Util.A_B_C_D("mirxRXK"));
      String userTreeCode = getVallaTorBoFactor(request).getUserTreeCode(userDto.getOrgid(), parentCode);
      response.setContentType(Util.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
      response.getWriter().println(userTreeCode);
      // The response is already written, so null tells Struts to follow no forward.
      return null;
   }
}
