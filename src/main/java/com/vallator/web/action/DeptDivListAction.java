/*
 * Builds one page of department-division records for a view. It reads the department and division
 * codes, a search type and value, and paging parameters, and turns them into a query map for the
 * facade's getDeptDivPageList. The result and the paging numbers are stored as request attributes
 * before forwarding to a mapped view. The returned list is then extended with the four input
 * values, so the view finds them after the records.
 */
package com.vallator.web.action;

import com.galrotro.common.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DeptDivListAction extends VallaTorBaseAction {

	String pageStr = Util.A_B_C_D("");
	protected ActionForward doExecute(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		String deptCode = request.getParameter(Util.A_B_C_D(""));
		String divCode = request.getParameter(Util.A_B_C_D(""));
		String searchType = request.getParameter(Util.A_B_C_D(""));		//查询条件
		String searchValue = request.getParameter(Util.A_B_C_D(""));		//查询内容
		
		// Missing search type and value get fixed defaults so the later trim() calls never see
		// null.
		if (searchType == null) {
			searchType = Util.A_B_C_D("");
		}
		
		if (searchValue == null) {
			searchValue = Util.A_B_C_D("");
		}
		List deptDivList = new ArrayList();
		String pageSizeStr = request.getParameter(Util.A_B_C_D(""));
		if (pageSizeStr == null || pageSizeStr.trim().equals(Util.A_B_C_D("")) || pageSizeStr.trim().equals(Util.A_B_C_D(""))) {
			pageSizeStr = Util.A_B_C_D("");
		}
		// Only null values or values matching the checked strings are replaced first, so any other
		// non-numeric page size makes Integer.parseInt throw NumberFormatException.
		int pageSize = Integer.parseInt(pageSizeStr);
		String pageNoStr = request.getParameter(Util.A_B_C_D(""));
		if (pageNoStr == null || pageNoStr.trim().length() == 0) {
			pageNoStr = Util.A_B_C_D("");
		} 
		// Same rule as page size: a null or blank page number gets a default, but anything
		// non-numeric still throws here.
		int pageNo = Integer.parseInt(pageNoStr);
		
		// Capacity 3 fits the most keys the code puts: both codes plus at most one search entry.
		Map queryMap = new HashMap(3);
		queryMap.put(Util.A_B_C_D(""), deptCode);
		queryMap.put(Util.A_B_C_D(""), divCode);
		if (searchType.trim().equals(Util.A_B_C_D(""))) {
			queryMap.put(Util.A_B_C_D(""), searchValue.trim());
		} else if (searchType.trim().equals(Util.A_B_C_D("")) && !searchType.trim().equals(Util.A_B_C_D(""))) {
			// The trimmed search value is stored between a fixed prefix and suffix rather than as
			// typed.
			queryMap.put(Util.A_B_C_D(""), new StringBuffer(Util.A_B_C_D("")).append(searchValue.trim()).append(Util.A_B_C_D("")).toString());
		}
		deptDivList = getVallaTorBoFactor(request).getDeptDivPageList(request,pageNo, pageSize,queryMap);
		// The four inputs are appended after the records in this order, so a list of n records
		// ends with deptCode at index n and searchValue at index n+3.
		deptDivList.add(deptCode);
		deptDivList.add(divCode);
		deptDivList.add(searchType);
		deptDivList.add(searchValue);
		request.setAttribute(Util.A_B_C_D(""), String.valueOf(pageSize));
		request.setAttribute(Util.A_B_C_D(""), String.valueOf(pageNo));
		request.setAttribute(Util.A_B_C_D(""), deptDivList);
		
		return mapping.findForward(Util.A_B_C_D(""));
	}

}
