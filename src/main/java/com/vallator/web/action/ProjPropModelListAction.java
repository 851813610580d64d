package com.vallator.web.action;

import com.vallator.domain.dto.FrmProjPropModel;
import com.galrotro.common.Util;
import com.framework.ajax.base.ColumnTitle;
import com.framework.ajax.base.Dataset;
import com.framework.ajax.base.DatasetField;
import com.framework.ajax.base.EventReturnInfo;
import com.framework.ajax.base.TableCell;
import com.framework.ajax.base.TableData;
import com.framework.ajax.base.TableRow;
import com.framework.ajax.base.TableTitle;
import com.framework.ajax.core.ITableDataFacade;
import com.framework.ajax.core.TableDataImpl;
import com.framework.ajax.extend.TableDataExchange;
import com.framework.ajax.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProjPropModelListAction extends VallaTorBaseViewModelAction {
    public ProjPropModelListAction() {
		super(Util.A_B_C_D("QtnjUxjxFgooaBh}e"));
	}
	public ActionForward list(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String modelID = request.getParameter(Util.A_B_C_D("noggiMC"));
		String factorID = request.getParameter(Util.A_B_C_D("gabxlxPD"));
    	String factorValue = request.getParameter(Util.A_B_C_D("gabxlxQge}p"));
	    request.getSession(true).setAttribute(Util.A_B_C_D("noggiMC"), modelID);
	    request.getSession(true).setAttribute(Util.A_B_C_D("gabxlxPD"), factorID);
	    request.getSession(true).setAttribute(Util.A_B_C_D("gabxlxQge}p"), factorValue);
	    return mapping.findForward(Util.A_B_C_D("mirx"));
	}
	
	public void initTableStruct(HttpServletRequest request, String tableID, TableData tableData) {
		if(tableID.equals(Util.A_B_C_D("QtnjUxjxFgooaZpn}u")))
			initProjPropModelTable(tableID, tableData);
		else if(tableID.equals(Util.A_B_C_D("QtnjJkcce^ljai")))
			initProjModelTable(tableID, tableData);
	}
	
	public void retrieveTableData(HttpServletRequest request, String tableID, TableData tableData) {
		if(tableID.equals(Util.A_B_C_D("QtnjUxjxFgooaZpn}u")))
			retrieveProjPropModelTable(request, tableID, tableData);
		else if(tableID.equals(Util.A_B_C_D("QtnjJkcce^ljai")))
			retrieveProjModelTable(request, tableID, tableData);
	}
	
	public void initProjPropModelTable(String tableID, TableData tableData) {
		Dataset dataSet = new Dataset();
		DatasetField dfCmd = new DatasetField(Util.A_B_C_D(""));
		TableTitle tableHeaders = new TableTitle();
		tableHeaders.setMaxLevel(1);
		DatasetField datasetField = new DatasetField(Util.A_B_C_D("jsBlbgncm"));
		datasetField.setRealColumnName(datasetField.getFieldID());
	    datasetField.setDataType(Util.A_B_C_D("D"));
	    datasetField.setShowType(Util.A_B_C_D("4"));
	    datasetField.setFieldWidth(50);
	    datasetField.setVisible(true);
	    datasetField.setSynCellChange(true);
	    dataSet.addDatasetField(datasetField);
	    ColumnTitle col = new ColumnTitle();
	    col.setColumnLevel(1);
	    StringBuffer checkAll = new StringBuffer(Util.A_B_C_D("\u5169\u9009?kkvtt)~t|j1nhvszr|n7yw[ws\u0080w$>DJHAPeKL\u0001\u000f"));
	    checkAll.append(tableID).append(Util.A_B_C_D("(.30qnpu'kcopgll:4-"));
	    col.setColumnName(checkAll.toString());
	    col.setFieldID(Util.A_B_C_D("jsBlbgncm"));
	    tableHeaders.addColumnTitle(col);
		
		datasetField = new DatasetField(Util.A_B_C_D("gabxlxPD"));
		datasetField.setRealColumnName(datasetField.getFieldID());
	    datasetField.setDataType(Util.A_B_C_D("D"));
	    datasetField.setVisible(false);
	    datasetField.setSynCellChange(true);
	    dataSet.addDatasetField(datasetField);
	    col = new ColumnTitle();
	    col.setColumnLevel(1);
	    col.setColumnName(Util.A_B_C_D("\u5c5f\u6027\u7f15\u7803"));
	    col.setFieldID(Util.A_B_C_D("gabxlxPD"));
	    tableHeaders.addColumnTitle(col);
	    
	    datasetField = new DatasetField(Util.A_B_C_D("gabxlxQge}p"));
		datasetField.setRealColumnName(datasetField.getFieldID());
	    datasetField.setDataType(Util.A_B_C_D("D"));
	    datasetField.setVisible(false);
	    datasetField.setSynCellChange(true);
	    dataSet.addDatasetField(datasetField);
	    col = new ColumnTitle();
	    col.setColumnLevel(1);
	    col.setColumnName(Util.A_B_C_D("\u5c5f\u6027\u53d5\u5040"));
	    col.setFieldID(Util.A_B_C_D("gabxlxQge}p"));
	    tableHeaders.addColumnTitle(col);
	    
	    datasetField = new DatasetField(Util.A_B_C_D("noggiMC"));
		datasetField.setRealColumnName(datasetField.getFieldID());
	    datasetField.setDataType(Util.A_B_C_D("D"));
	    datasetField.setVisible(false);
	    datasetField.setSynCellChange(true);
	    dataSet.addDatasetField(datasetField);
	    col = new ColumnTitle();
	    col.setColumnLevel(1);
	    col.setColumnName(Util.A_B_C_D("\u76f9\u5173\u6573\u636e\u886dMC"));
	    col.setFieldID(Util.A_B_C_D("noggiMC"));
	    tableHeaders.addColumnTitle(col);
	    
	    datasetField = new DatasetField(Util.A_B_C_D("noggiLhkn"));
		datasetField.setRealColumnName(datasetField.getFieldID());
	    datasetField.setDataType(Util.A_B_C_D("D"));
	    datasetField.setFieldWidth(200);
	    datasetField.setSynCellChange(true);
	    dataSet.addDatasetField(datasetField);
	    col = new ColumnTitle();
	    col.setColumnLevel(1);
	    col.setColumnName(Util.A_B_C_D("\u76f9\u5173\u6573\u636e\u886d\u5409\u79f7"));
	    col.setFieldID(Util.A_B_C_D("noggiLhkn"));
	    tableHeaders.addColumnTitle(col);
	    
	    tableData.setDataset(dataSet);
	    tableData.setCanCheck(false);
	    tableData.setTableTitle(tableHeaders);
	    HashMap<String, String> params = new HashMap<String, String>(2);
		params.put(Util.A_B_C_D("xigxm"), Util.A_B_C_D("223'"));
		params.put(Util.A_B_C_D("jf"), new StringBuffer(Util.A_B_C_D("uaapb")).append(tableID).toString());
		tableData.setExtendHTMLProperties(params);

	}
	public void retrieveProjPropModelTable(HttpServletRequest request, String tableID, TableData tableData) {
		String modelID = (String) request.getSession().getAttribute(Util.A_B_C_D("noggiMC"));
		String factorID = (String) request.getSession().getAttribute(Util.A_B_C_D("gabxlxPD"));
    	String factorValue = (String) request.getSession().getAttribute(Util.A_B_C_D("gabxlxQge}p"));
		Map<String,String> queryParam = new HashMap<String,String>(3);
		queryParam.put(Util.A_B_C_D("noggiMC"), modelID);
		queryParam.put(Util.A_B_C_D("gabxlxPD"), factorID);
		queryParam.put(Util.A_B_C_D("gabxlxQge}p"), factorValue);
		List queryList = getVallaTorBoFactor(request).getProjPropDAO().getProjPropModelList(queryParam);
		try {
			tableData.removeTableRows();
			TableDataExchange.initDataFromObjectList(tableData, queryList);
		}catch(Exception ex){   
			getLogger().error(ex.getMessage(), ex);
	    } 

	}
	
    public void initProjModelTable(String tableID, TableData tableData) {
    	Dataset dataSet = new Dataset();
		DatasetField dfCmd = new DatasetField(Util.A_B_C_D(""));
		TableTitle tableHeaders = new TableTitle();
		tableHeaders.setMaxLevel(1);
		DatasetField datasetField = new DatasetField(Util.A_B_C_D("jsBlbgncm"));
		datasetField.setRealColumnName(datasetField.getFieldID());
	    datasetField.setDataType(Util.A_B_C_D("D"));
	    datasetField.setShowType(Util.A_B_C_D("4"));
	    datasetField.setFieldWidth(50);
	    datasetField.setVisible(true);
	    datasetField.setSynCellChange(true);
	    dataSet.addDatasetField(datasetField);
	    ColumnTitle col = new ColumnTitle();
	    col.setColumnLevel(1);
	    StringBuffer checkAll = new StringBuffer(Util.A_B_C_D("\u5169\u9009?kkvtt)~t|j1nhvszr|n7yw[ws\u0080w$>DJHAPeKL\u0001\u000f"));
	    checkAll.append(tableID).append(Util.A_B_C_D("(.30qnpu'kcopgll:4-"));
	    col.setColumnName(checkAll.toString());
	    col.setFieldID(Util.A_B_C_D("jsBlbgncm"));
	    tableHeaders.addColumnTitle(col);
		
		datasetField = new DatasetField(Util.A_B_C_D("gabxlxPD"));
		datasetField.setRealColumnName(datasetField.getFieldID());
	    datasetField.setDataType(Util.A_B_C_D("D"));
	    datasetField.setVisible(false);
	    datasetField.setSynCellChange(true);
	    dataSet.addDatasetField(datasetField);
	    col = new ColumnTitle();
	    col.setColumnLevel(1);
	    col.setColumnName(Util.A_B_C_D("\u5c5f\u6027\u7f15\u7803"));
	    col.setFieldID(Util.A_B_C_D("gabxlxPD"));
	    tableHeaders.addColumnTitle(col);
	    
	    datasetField = new DatasetField(Util.A_B_C_D("gabxlxQge}p"));
		datasetField.setRealColumnName(datasetField.getFieldID());
	    datasetField.setDataType(Util.A_B_C_D("D"));
	    datasetField.setVisible(false);
	    datasetField.setSynCellChange(true);
	    dataSet.addDatasetField(datasetField);
	    col = new ColumnTitle();
	    col.setColumnLevel(1);
	    col.setColumnName(Util.A_B_C_D("\u5c5f\u6027\u53d5\u5040"));
	    col.setFieldID(Util.A_B_C_D("gabxlxQge}p"));
	    tableHeaders.addColumnTitle(col);
	    
	    datasetField = new DatasetField(Util.A_B_C_D("noggiMC"));
		datasetField.setRealColumnName(datasetField.getFieldID());
	    datasetField.setDataType(Util.A_B_C_D("D"));
	    datasetField.setVisible(false);
	    datasetField.setSynCellChange(true);
	    dataSet.addDatasetField(datasetField);
	    col = new ColumnTitle();
	    col.setColumnLevel(1);
	    col.setColumnName(Util.A_B_C_D("\u76f9\u5173\u6573\u636e\u886dMC"));
	    col.setFieldID(Util.A_B_C_D("noggiMC"));
	    tableHeaders.addColumnTitle(col);
	    
	    datasetField = new DatasetField(Util.A_B_C_D("noggiLhkn"));
		datasetField.setRealColumnName(datasetField.getFieldID());
	    datasetField.setDataType(Util.A_B_C_D("D"));
	    datasetField.setFieldWidth(200);
	    datasetField.setSynCellChange(true);
	    dataSet.addDatasetField(datasetField);
	    col = new ColumnTitle();
	    col.setColumnLevel(1);
	    col.setColumnName(Util.A_B_C_D("\u76f9\u5173\u6573\u636e\u886d\u5409\u79f7"));
	    col.setFieldID(Util.A_B_C_D("noggiLhkn"));
	    tableHeaders.addColumnTitle(col);

	    
	    tableData.setDataset(dataSet);
	    tableData.setCanCheck(false);
	    tableData.setTableTitle(tableHeaders);
	    HashMap<String, String> params = new HashMap<String, String>(2);
		params.put(Util.A_B_C_D("xigxm"), Util.A_B_C_D("223'"));
		params.put(Util.A_B_C_D("jf"), new StringBuffer(Util.A_B_C_D("uaapb")).append(tableID).toString());
		tableData.setExtendHTMLProperties(params);
    }
    
    public void retrieveProjModelTable(HttpServletRequest request, String tableID, TableData tableData) {
    	String modelID = (String) request.getSession().getAttribute(Util.A_B_C_D("noggiMC"));
		String factorID = (String) request.getSession().getAttribute(Util.A_B_C_D("gabxlxPD"));
    	String factorValue = (String) request.getSession().getAttribute(Util.A_B_C_D("gabxlxQge}p"));
    	Map<String,String> queryParam = new HashMap<String,String>(3);
		queryParam.put(Util.A_B_C_D("noggiMC"), modelID);
		queryParam.put(Util.A_B_C_D("gabxlxPD"), factorID);
		queryParam.put(Util.A_B_C_D("gabxlxQge}p"), factorValue);
		List queryList = getVallaTorBoFactor(request).getProjPropDAO().getProjModelList(queryParam);

	    try {
	    	tableData.removeTableRows();
	    	TableDataExchange.initDataFromObjectList(tableData, queryList);
	    }catch(Exception ex){   
	    	getLogger().error(ex.getMessage(), ex);
	    }  
    }
    
    public String saveTableData(HttpServletRequest request, String tableID, TableData tableData) {
    	if(tableID.equals(Util.A_B_C_D("QtnjUxjxFgooaZpn}u"))) {
    		String ret = saveTable(request, tableData);
    		if(ret != null && !ret.trim().equals(Util.A_B_C_D("")))
    			return ret;
    		retrieveProjPropModelTable(request, tableID, tableData); 
    	}
    	return null;
    }
    
    public String saveTable(HttpServletRequest request,  TableData tableData) {
    	List frmProjPropModelList = new ArrayList();
    	List<TableRow> rows = tableData.getTableRows();
	    if (rows != null && rows.size() > 0) {
	    	for (int i=0; i<rows.size(); i++) {
	    		TableRow row = rows.get(i);
	    		FrmProjPropModel frmProjPropModel = new FrmProjPropModel();
	    		frmProjPropModel.setFactorID(row.getTableCell(Util.A_B_C_D("gabxlxPD")).getRealValue());
	    		frmProjPropModel.setFactorValue(row.getTableCell(Util.A_B_C_D("gabxlxQge}p")).getRealValue());
	    		frmProjPropModel.setModelID(row.getTableCell(Util.A_B_C_D("noggiMC")).getRealValue()); 
	    		frmProjPropModel.setModelName(row.getTableCell(Util.A_B_C_D("noggiLhkn")).getRealValue());
	    		frmProjPropModel.setIsChecked(row.getTableCell(Util.A_B_C_D("jsBlbgncm")).getRealValue());
	    		if(row.getRowStatus().equals(Util.A_B_C_D("4")))
	    			continue;
	    		frmProjPropModelList.add(frmProjPropModel);
	    	} 
	    	Map<String, String> params = new HashMap<String, String>(3);
	    	params.put(Util.A_B_C_D("noggiMC"), (String) request.getSession().getAttribute(Util.A_B_C_D("noggiMC")));
	    	params.put(Util.A_B_C_D("gabxlxPD"), (String) request.getSession().getAttribute(Util.A_B_C_D("gabxlxPD")));
	    	params.put(Util.A_B_C_D("gabxlxQge}p"), (String) request.getSession().getAttribute(Util.A_B_C_D("gabxlxQge}p")));
	    	try {
				   getVallaTorBoFactor(request).saveProjPropModel(params, frmProjPropModelList);
			}catch(Exception ex) {
	    		return ex.getMessage() != null ? ex.getMessage() : ex.toString();
	    	}
	    	for (int i=0; i<rows.size(); i++) {
	    		TableRow row = rows.get(i);
	    		if(row.getRowStatus().equals(Util.A_B_C_D("4")))
	    			tableData.removeTableRow(row.getRowID());
	    		else
	    			row.setRowStatus(Util.A_B_C_D("1"));
	    	}
	   }
    	return null;
    }
    
    public ActionForward selectValues(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		request.setCharacterEncoding(Util.A_B_C_D("VVE/="));
		Map dataMap = getDataMap(request);
		if(dataMap == null) {
			response.setContentType(Util.A_B_C_D("brspnghtbge%uac51s{sggtd&_YQ"));
			EventReturnInfo ei = new EventReturnInfo();
			ei.setScript(sessionExpireScript);
			response.getWriter().write(getEventReturnInfo(ei));
			return null;
		}
		ITableDataFacade tableDataFacade = new TableDataImpl();
		String tableID = request.getParameter(Util.A_B_C_D("uaapbMC"));	
        TableData tableData =  (TableData) dataMap.get(tableID);
	    List<TableRow> rows = tableData.getTableRows();
	    EventReturnInfo ei = new EventReturnInfo();
	    if (rows != null && rows.size() > 0) {
	    	for (int i=0; i<rows.size(); i++) {
	    		TableRow row = rows.get(i);
	    		// checked rows are moved to the other table and removed from this one
	    		if(row.getTableCell(Util.A_B_C_D("jsBlbgncm")).getRealValue().equals(Util.A_B_C_D("2"))) {
	    			if(!row.getRowStatus().equals(Util.A_B_C_D("4")) && tableID.equals(Util.A_B_C_D("QtnjJkcce^ljai"))) {
	    				TableData tableTemp = (TableData) dataMap.get(Util.A_B_C_D("QtnjUxjxFgooaZpn}u"));
		    			Dataset ds = tableTemp.getDataset();
		    			TableRow newRow = new TableRow(String.valueOf(Tools.getUniqueID()));
		    			for (int j=0; j<ds.getDatasetFields().size(); j++) {
		            		DatasetField field = (DatasetField) ds.getDatasetFields().get(j);
		            		TableCell cell = new TableCell();
		            		cell.setFieldID(field.getFieldID());
		            		newRow.addTableCell(cell);
		            	}
		            	newRow.getTableCell(Util.A_B_C_D("gabxlxPD")).setRealValue((String) request.getSession().getAttribute(Util.A_B_C_D("gabxlxPD")));
		            	newRow.getTableCell(Util.A_B_C_D("gabxlxQge}p")).setRealValue((String) request.getSession().getAttribute(Util.A_B_C_D("gabxlxQge}p")));
		            	newRow.getTableCell(Util.A_B_C_D("noggiMC")).setRealValue(row.getTableCell(Util.A_B_C_D("noggiMC")).getRealValue());
		            	newRow.getTableCell(Util.A_B_C_D("noggiMC")).setShowValue(row.getTableCell(Util.A_B_C_D("noggiMC")).getShowValue());
		            	newRow.getTableCell(Util.A_B_C_D("noggiLhkn")).setRealValue(row.getTableCell(Util.A_B_C_D("noggiLhkn")).getRealValue());
		            	newRow.getTableCell(Util.A_B_C_D("noggiLhkn")).setShowValue(row.getTableCell(Util.A_B_C_D("noggiLhkn")).getShowValue());
		            	newRow.getTableCell(Util.A_B_C_D("jsBlbgncm")).setRealValue(Util.A_B_C_D("2"));
		            	newRow.getTableCell(Util.A_B_C_D("jsBlbgncm")).setShowValue(Util.A_B_C_D("2"));
		            	tableTemp.addTableRow(newRow);
		            	TableRow tempRow = tableTemp.getTableRow(newRow.getRowID());
		            	tempRow.setRowStatus(Util.A_B_C_D("2"));
		            	ei.addTableRow(tableDataFacade.getInsertRowXML(newRow, newRow.getRowID()));
	    			}else if(!row.getRowStatus().equals(Util.A_B_C_D("4")) && tableID.equals(Util.A_B_C_D("QtnjUxjxFgooaZpn}u"))) {
	    				TableData tableTemp = (TableData) dataMap.get(Util.A_B_C_D("QtnjJkcce^ljai"));
		    			Dataset ds = tableTemp.getDataset();
		    			TableRow newRow = new TableRow(String.valueOf(Tools.getUniqueID()));
		    			for (int j=0; j<ds.getDatasetFields().size(); j++) {
		            		DatasetField field = (DatasetField) ds.getDatasetFields().get(j);
		            		TableCell cell = new TableCell();
		            		cell.setFieldID(field.getFieldID());
		            		newRow.addTableCell(cell);
		            	}
		            	newRow.getTableCell(Util.A_B_C_D("noggiMC")).setRealValue(row.getTableCell(Util.A_B_C_D("noggiMC")).getRealValue());
		            	newRow.getTableCell(Util.A_B_C_D("noggiMC")).setShowValue(row.getTableCell(Util.A_B_C_D("noggiMC")).getShowValue());
		            	newRow.getTableCell(Util.A_B_C_D("noggiLhkn")).setRealValue(row.getTableCell(Util.A_B_C_D("noggiLhkn")).getRealValue());
		            	newRow.getTableCell(Util.A_B_C_D("noggiLhkn")).setShowValue(row.getTableCell(Util.A_B_C_D("noggiLhkn")).getShowValue());
		            	newRow.getTableCell(Util.A_B_C_D("jsBlbgncm")).setRealValue(Util.A_B_C_D("2"));
		            	newRow.getTableCell(Util.A_B_C_D("jsBlbgncm")).setShowValue(Util.A_B_C_D("2"));
		            	tableTemp.addTableRow(newRow);
		            	TableRow tempRow = tableTemp.getTableRow(newRow.getRowID());
		            	tempRow.setRowStatus(Util.A_B_C_D("2"));
		            	ei.addTableRow(tableDataFacade.getInsertRowXML(newRow, newRow.getRowID()));
	    			}
	    			row.setRowStatus(Util.A_B_C_D("4"));
	    			ei.addTableRow(tableDataFacade.getDeleteRowXML(tableID, row.getRowID()));
	    		}
	    	}
	    }   
	    response.setContentType(Util.A_B_C_D("brspnghtbge%uac51s{sggtd&_YQ"));
	    response.getWriter().write(getEventReturnInfo(ei));
	    
		return null;
	}
    
    public ActionForward checkAll(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		request.setCharacterEncoding(Util.A_B_C_D("VVE/="));
		Map dataMap = getDataMap(request);
		if(dataMap == null) {
			response.setContentType(Util.A_B_C_D("brspnghtbge%uac51s{sggtd&_YQ"));
			EventReturnInfo ei = new EventReturnInfo();
			ei.setScript(sessionExpireScript);
			response.getWriter().write(getEventReturnInfo(ei));
			return null;
		}
		EventReturnInfo ei = new EventReturnInfo();
		ITableDataFacade tableDataFacade = new TableDataImpl();
        TableData tableData =  (TableData) dataMap.get(request.getParameter(Util.A_B_C_D("uaapbMC")));
        String checkAll = request.getParameter(Util.A_B_C_D("jsBlbgncm"));
        if(checkAll.equals(Util.A_B_C_D("utxg"))) 
        	checkAll = Util.A_B_C_D("2");
        else 
        	checkAll = Util.A_B_C_D("1");
	    List<TableRow> rows = tableData.getTableRows();
	    if (rows != null && rows.size() > 0) {
	    	for (int i=0; i<rows.size(); i++) {
	    		TableRow row = rows.get(i);
	    		if(row.getRowStatus().equals(Util.A_B_C_D("4")))
	    			continue;
	    		row.getTableCell(Util.A_B_C_D("jsBlbgncm")).setRealValue(checkAll);
	    		row.getTableCell(Util.A_B_C_D("jsBlbgncm")).setShowValue(checkAll);
	    		row.setRowStatus(Util.A_B_C_D("3")); 
	    		ei.addTableRow(tableDataFacade.getUpdateRowXML(row));
	    	} 
	    }
	    response.setContentType(Util.A_B_C_D("brspnghtbge%uac51s{sggtd&_YQ"));
	    response.getWriter().write(getEventReturnInfo(ei));
	    return null;
    }
    
}
