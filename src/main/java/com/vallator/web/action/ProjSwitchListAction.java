package com.vallator.web.action;

import com.vallator.domain.dto.FrmPublic;
import com.vallator.domain.logic.IVallaTorFacade;
import com.galrotro.common.Util;
import com.framework.ajax.action.BaseViewModelAction;
import com.framework.ajax.base.ColumnTitle;
import com.framework.ajax.base.Dataset;
import com.framework.ajax.base.DatasetField;
import com.framework.ajax.base.SelectOption;
import com.framework.ajax.base.TableData;
import com.framework.ajax.base.TableRow;
import com.framework.ajax.base.TableTitle;
import com.framework.ajax.extend.TableDataExchange;
import com.framework.common.utils.BusinessObjFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServlet;

/**
 * Editable table of project switches whose structure, loading and saving go through the
 * BaseViewModelAction callbacks.
 */
public class ProjSwitchListAction extends BaseViewModelAction {
    /**
     * Factory for the business object used for business logic processing.
     */
    BusinessObjFactory vallaTorBussinessBoFactory;

    public ProjSwitchListAction()
    {
        super(Util.A_B_C_D("QtnjXsptlbGc\u0080z"));
    }

    /**
     * Initializes this action.
     * @param servlet A reference to the ActionServlet where this action is running in.
     */
    public void setServlet(ActionServlet servlet)
    {
    	super.setServlet(servlet);
        // The factory is built only when a servlet is attached, so a null servlet leaves the
        // factory unset until the setter is called.
        if (servlet != null)        
        {
        	vallaTorBussinessBoFactory = new BusinessObjFactory(servlet.getServletContext(),Util.A_B_C_D("fhpQ~w"));
        }
    }

    /**
     * Stores the selected switch ID in the session and forwards to the list page.
     * @param mapping The ActionMapping used.
     * @param form The ActionForm used.
     * @param request The HttpServletRequest.
     * @param response The HttpServletResponse.
     * @return The ActionForward instance describing where and how control should be forwarded.
     */
    public ActionForward list(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        // A missing parameter stores null in the session, and retrieveTable later passes that null
        // to getProjSwitchList.
        String tempProjSwitchID=request.getParameter(Util.A_B_C_D("tusgwMC"));
        request.getSession(true).setAttribute(Util.A_B_C_D("tusgwMC"), tempProjSwitchID);
        return mapping.findForward(Util.A_B_C_D("mirx"));
    }

    /**
     * Initializes the structure of table data.
     * @param request The HttpServletRequest.
     * @param tableName The name of the table.
     * @param tableData The table data object.
     */
    public void initTableStruct(HttpServletRequest request, String tableName, TableData tableData)
    {
    	initTable(tableName,tableData);
    }

    /**
     * Retrieves the table data.
     * @param request The HttpServletRequest.
     * @param tableName The name of the table.
     * @param tableData The table data object.
     */
    public void retrieveTableData(HttpServletRequest request, String tableName, TableData tableData)
    {retrieveTable(request,tableName,tableData);}

    /**
     * Builds the dataset fields and column titles of the table.
     * @param tableName The name of the table.
     * @param tableData The table data object.
     */
    public void initTable(String tableName, TableData tableData)
    {
        DatasetField datasetField = null;
        TableTitle tableTitle = null;
        ColumnTitle columnTitle = null;
        SelectOption selectOption = null;
        List selectList = new ArrayList();
        HashMap htmlPropertiesMap = null;

        Dataset dataset = new Dataset();
        // Every field uses its ID as the real column name, so row values map by matching names
        // when rows are filled from objects.
        datasetField = new DatasetField(Util.A_B_C_D("uysgNB"));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D("D"));
        datasetField.setVisible(false);
        datasetField.setSynCellChange(true);
        dataset.addDatasetField(datasetField);
        
        datasetField = new DatasetField(Util.A_B_C_D("uysgKelc"));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D("D"));
        datasetField.setVisible(false);
        datasetField.setSynCellChange(true);
        dataset.addDatasetField(datasetField);
        
        datasetField = new DatasetField(Util.A_B_C_D("le|KA"));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D("D"));
        datasetField.setVisible(false);
        datasetField.setSynCellChange(true);
        dataset.addDatasetField(datasetField);
        
        datasetField = new DatasetField(Util.A_B_C_D("le|Nfid"));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D("D"));
        datasetField.setFieldWidth(300);
        datasetField.setSynCellChange(true);
        dataset.addDatasetField(datasetField);
        
        // This field is the only one with a radio list and show type, offering values "2" and "1";
        // saveTable reads it into Res_1.
        datasetField = new DatasetField(Util.A_B_C_D("ser]6"));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D("D"));
        datasetField.setShowType(Util.A_B_C_D("7"));
        datasetField.setFieldWidth(100);
        datasetField.setSynCellChange(true);
        
        selectList=new ArrayList();
        selectOption=new SelectOption();
        selectOption.setSelectLabel(Util.A_B_C_D("\u6630\""));
        selectOption.setSelectValue(Util.A_B_C_D("2"));
        selectList.add(selectOption);
        selectOption=new SelectOption();
        selectOption.setSelectLabel(Util.A_B_C_D("\u5427\""));
        selectOption.setSelectValue(Util.A_B_C_D("1"));
        selectList.add(selectOption);
        
        // The radio list is attached before the field is added to the dataset.
        datasetField.setRadioList(selectList);
        dataset.addDatasetField(datasetField);
        
        datasetField = new DatasetField(Util.A_B_C_D("ser]7"));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D("D"));
        datasetField.setVisible(false);
        datasetField.setSynCellChange(true);
        dataset.addDatasetField(datasetField);
        
        datasetField = new DatasetField(Util.A_B_C_D("ser]8"));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D("D"));
        datasetField.setVisible(false);
        datasetField.setSynCellChange(true);
        dataset.addDatasetField(datasetField);
        
        datasetField = new DatasetField(Util.A_B_C_D("ser]1"));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D("D"));
        datasetField.setVisible(false);
        datasetField.setSynCellChange(true);
        dataset.addDatasetField(datasetField);
        
        datasetField = new DatasetField(Util.A_B_C_D("sepcwo"));
        datasetField.setRealColumnName(datasetField.getFieldID());
        datasetField.setDataType(Util.A_B_C_D("D"));
        datasetField.setFieldWidth(200);
        datasetField.setSynCellChange(true);
        
        dataset.addDatasetField(datasetField);
        
        // Rows cannot be checked, so saving works from row status rather than from selection.
        tableData.setDataset(dataset);
        tableData.setCanCheck(false);

        // All columns share level 1, giving a single header row that matches the max level of 1.
        tableTitle = new TableTitle();
        tableTitle.setMaxLevel(1);
        
        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D("uysgNB"));
        columnTitle.setFieldID(Util.A_B_C_D("uysgNB"));
        tableTitle.addColumnTitle(columnTitle);
        
        
        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D("uysgKelc"));
        columnTitle.setFieldID(Util.A_B_C_D("uysgKelc"));
        tableTitle.addColumnTitle(columnTitle);
        
        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D("le|KA"));
        columnTitle.setFieldID(Util.A_B_C_D("le|KA"));
        tableTitle.addColumnTitle(columnTitle);
        
        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D("\u7cfc\u7edf\u5f03\u5171\u8bbb\u7f6c\u5184\u5bbf"));
        columnTitle.setFieldID(Util.A_B_C_D("le|Nfid"));
        tableTitle.addColumnTitle(columnTitle);
        
        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D("\u900a\u9879"));
        columnTitle.setFieldID(Util.A_B_C_D("ser]6"));
        tableTitle.addColumnTitle(columnTitle);
        
        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D("ser]7"));
        columnTitle.setFieldID(Util.A_B_C_D("ser]7"));
        tableTitle.addColumnTitle(columnTitle);
        
        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D("ser]8"));
        columnTitle.setFieldID(Util.A_B_C_D("ser]8"));
        tableTitle.addColumnTitle(columnTitle);
        
        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D("ser]1"));
        columnTitle.setFieldID(Util.A_B_C_D("ser]1"));
        tableTitle.addColumnTitle(columnTitle);
        
        columnTitle = new ColumnTitle();
        columnTitle.setColumnLevel(1);
        columnTitle.setColumnName(Util.A_B_C_D("\u8bf5\u6610"));
        columnTitle.setFieldID(Util.A_B_C_D("sepcwo"));
        tableTitle.addColumnTitle(columnTitle);
        
        tableData.setTableTitle(tableTitle);
        
        // Extra HTML properties are applied to the whole rendered table.
        htmlPropertiesMap = new HashMap(1);
        htmlPropertiesMap.put(Util.A_B_C_D("xigxm"),Util.A_B_C_D("223'"));
        tableData.setExtendHTMLProperties(htmlPropertiesMap);
    }

    /**
     * Retrieves table data from the data store.
     * @param request The HttpServletRequest.
     * @param tableName The name of the table.
     * @param tableData The table data object.
     */
    public void retrieveTable(HttpServletRequest request, String tableName, TableData tableData)
    {
    	// This needs the factory that setServlet builds, so calling it before a servlet is
    	// attached fails on a null factory.
    	IVallaTorFacade businessObjRef=(IVallaTorFacade)this.vallaTorBussinessBoFactory.getBusinessObj(request);
    	    	
    	// The switch ID is the value that list stored in the session, not a request parameter.
    	String tempProjSwitchID = (String) request.getSession().getAttribute(Util.A_B_C_D("tusgwMC"));
    	
        List projSwitchList = businessObjRef.getProjPropDAO().getProjSwitchList(tempProjSwitchID);
        try
        {
            // Existing rows are cleared before reloading so a refresh never duplicates rows; a
            // conversion failure is logged and leaves the table without rows.
            tableData.removeTableRows();
            TableDataExchange.initDataFromObjectList(tableData,projSwitchList);
        }
        catch (Exception e)
        {
            getLogger().error(e.getMessage(), e);
        }
    }

    /**
     * Saves changes to the table data to the data store and reloads the table once saved.
     * @param request The HttpServletRequest.
     * @param tableName The name of the table.
     * @param tableData The table data object.
     * @return The save's error message, or null when it was saved.
     */
    public String saveTableData(HttpServletRequest request, String tableName, TableData tableData)
    {       
        // Reloading after the save replaces the client rows with the stored state.
        String errmsg = saveTable(request,tableData);
        if (errmsg != null)
        {
            return errmsg;
        }
        retrieveTable(request,tableName,tableData);  
        return null;
    }

    /**
     * Saves changes to the table data to the data store.
     * @param request The HttpServletRequest.
     * @param tableData The table data object.
     * @return The save's error message, or null when it was saved.
     */
    public String saveTable(HttpServletRequest request, TableData tableData)
    {
    	List commitProjSwitch =new ArrayList();
        TableRow tableRow = null;
        FrmPublic frmPublic=null;
        List tableRows=tableData.getTableRows();
        
        // An empty or null row list returns right away without calling the facade.
        if(tableRows!=null&&tableRows.size()>0)
        {
        
        	for (int i=0;i<tableRows.size();i++)
        	{
        	    tableRow = (TableRow)tableRows.get(i);
        	    frmPublic=new FrmPublic();
        	    
        	    // Only the type ID, key ID and radio value are copied; the other fields are not
        	    // sent to the save.
        	    frmPublic.setTypeID(tableRow.getTableCell(Util.A_B_C_D("uysgNB")).getRealValue());
        	    frmPublic.setKeyID(tableRow.getTableCell(Util.A_B_C_D("le|KA")).getRealValue());
        	    frmPublic.setRes_1(tableRow.getTableCell(Util.A_B_C_D("ser]6")).getRealValue());
        	
        		// Only rows whose status is "3" go to the facade; rows with any other status are
        		// not saved.
        		if (tableRow.getRowStatus().equals(Util.A_B_C_D("3")))
        		{
        		    commitProjSwitch.add(frmPublic);
        		}
        	}
        	IVallaTorFacade businessObjRef=(IVallaTorFacade)this.vallaTorBussinessBoFactory.getBusinessObj(request);
        	
        	try
        	{  	    	
        	    // A failing save returns its message, and the row statuses stay for another try.
        	    businessObjRef.saveProjSwitch(commitProjSwitch);		    
        	}
        	catch (Exception e)     
        	{
        	    return e.getMessage() != null ? e.getMessage() : e.toString();
        	}  
        	
        	for (int i=0;i<tableRows.size();i++)
        	{	   
        	    tableRow = (TableRow)tableRows.get(i);
        	   // Rows with status "4" are taken out of the table and every other row is reset to
        	   // status "1", so the next save sends only later edits.
        	   if (tableRow.getRowStatus().equals(Util.A_B_C_D("4")))
        	   {
        	        // Removal is by row ID while looping by index over the same list, so the rows
        	        // seen after a removal depend on how removeTableRow changes that list.
        	        tableData.removeTableRow(tableRow.getRowID());
        	   }
        	   else
        	   {
        	        tableRow.setRowStatus(Util.A_B_C_D("1"));
        	   }
        	}       
        	return null;	   
        }
        else
        {
        	return null;
        }	    
	}

	public BusinessObjFactory getVallaTorBussinessBoFactory() {
		return vallaTorBussinessBoFactory;
	}

	public void setVallaTorBussinessBoFactory(
			BusinessObjFactory vallaTorBussinessBoFactory) {
		this.vallaTorBussinessBoFactory = vallaTorBussinessBoFactory;
	}

}
