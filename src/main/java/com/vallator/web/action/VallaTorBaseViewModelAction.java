/*
 * Base for AJAX table screens. Like VallaTorBaseAction, it builds the business-object factory in
 * setServlet and casts the per-request object to IVallaTorFacade. It adds saveEditTableData, which
 * finds a table's stored definition and runs that table's save listener. The two table hooks are
 * empty here, for subclasses to override.
 */
package com.vallator.web.action;

import com.vallator.domain.logic.IVallaTorFacade;
import com.galrotro.common.Util;
import com.framework.ajax.action.BaseViewModelAction;
import com.framework.ajax.base.EventInfo;
import com.framework.ajax.base.EventReturnInfo;
import com.framework.ajax.base.TableData;
import com.framework.ajax.base.TableRow;
import com.framework.ajax.eventlistener.TableEventListener;
import com.framework.common.utils.BusinessObjFactory;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServlet;

public class VallaTorBaseViewModelAction  extends BaseViewModelAction {

	protected BusinessObjFactory vallaTorBoFactory;
	
	/**
	 * The class name is passed unchanged to BaseViewModelAction.
	 */
	public VallaTorBaseViewModelAction(String className) {
		super(className);
	}
	
	public void setServlet(ActionServlet servlet) {
		super.setServlet(servlet);
		if(servlet!=null){
			this.vallaTorBoFactory =  new BusinessObjFactory(servlet.getServletContext(), Util.A_B_C_D(""));
		}
	}
	
	protected IVallaTorFacade getVallaTorBoFactor(HttpServletRequest request){
		return (IVallaTorFacade)vallaTorBoFactory.getBusinessObj(request);
	}
	
	/**
	 * 检索表格数据
	 * @param req
	 * @param tableID
	 * @param tableInfo
	 */
	public void retrieveTableData(HttpServletRequest req,String tableID,TableData tableInfo){
	}
	
	/**
	 * 初使化表格信息
	 * @param req
	 * @param tableID
	 * @param tableInfo
	 */
	public void initTableStruct(HttpServletRequest req,String tableID,TableData tableInfo){
	}
	
	/**
	 * 保存编辑表格数据
	 */
	public ActionForward saveEditTableData(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)throws Exception{
		// The encoding must be set before the first getParameter call, or the container will
		// already have decoded the parameters.
		request.setCharacterEncoding(Util.A_B_C_D(""));
		String tableID = request.getParameter(Util.A_B_C_D(""));
		// A null data map is treated as an expired session: the reply carries the inherited
		// sessionExpireScript and nothing is saved.
		Map loginInfoMap = getDataMap(request);
		if(loginInfoMap==null){
			response.setContentType(Util.A_B_C_D(""));
			EventReturnInfo eventReturnInfo =  new EventReturnInfo();
			eventReturnInfo.setScript(super.sessionExpireScript);
			response.getWriter().write(getEventReturnInfo(eventReturnInfo));
			return null;
		}else{
			// The tableID parameter must name a TableData stored in the data map; otherwise
			// tableData is null and getSaveListener throws NullPointerException.
			TableData  tableData = (TableData)loginInfoMap.get(tableID);			
			EventInfo eventInfo = new EventInfo();
			eventInfo.setDataMap(getDataMap(request));
			eventInfo.setTableID(tableID);
			TableEventListener editTableEventListener = tableData.getSaveListener();
			response.setContentType(Util.A_B_C_D(""));
			// With no save listener registered, the reply carries only an alert and no data is
			// saved.
			if(editTableEventListener==null){
				EventReturnInfo eventReturnInfo =  new EventReturnInfo();
				eventReturnInfo.setAlertInfo(Util.A_B_C_D(""));
				response.getWriter().write(getEventReturnInfo(eventReturnInfo));	
				return null;
			}else{				
				// The listener's EventReturnInfo is serialized by getEventReturnInfo and written
				// as the whole body; the null return means no forward.
				response.getWriter().write(getEventReturnInfo(editTableEventListener.executeEvent(request, eventInfo)));
				return null;
			}
		}

	}
	
	/**
	 * Writes the same string as both the real and the shown value of one cell, so the stored and
	 * displayed values cannot diverge.
	 */
	public void setItem(TableRow tableRow,String itemCode,String itemValue){
		tableRow.getTableCell(itemCode).setRealValue(itemValue);
		tableRow.getTableCell(itemCode).setShowValue(itemValue);
	}
}
