package com.vallator.web.action;

import com.vallator.domain.dto.FrmUserDept;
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

public class UserDeptListAction extends VallaTorBaseViewModelAction
{   
   public UserDeptListAction()
   {
      super(Util.A_B_C_D("VshrAawtEaz\u0080"));
   }

   public ActionForward list(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                             HttpServletResponse response) throws Exception
   {
      String userID = request.getParameter(Util.A_B_C_D("vshrNB"));
      request.getSession(true).setAttribute(Util.A_B_C_D("vshrNB"), userID);
      return mapping.findForward(Util.A_B_C_D("mirx"));
   }
   
   /* (non-Javadoc)
    * @see com.framework.ajax.action.BaseViewModelAction#initTableStruct(javax.servlet.http.HttpServletRequest, java.lang.String, com.framework.ajax.base.TableData)
    */
   public void initTableStruct(HttpServletRequest request, String tableId, TableData tableData)
   {
      if(tableId.equals(Util.A_B_C_D("MeexQeeln"))){
         initTable(tableId, tableData);
      }
      else if(tableId.equals(Util.A_B_C_D("SiflqRhfem"))){
         initTable(tableId, tableData);
      }
   }

   /* (non-Javadoc)
    * @see com.framework.ajax.action.BaseViewModelAction#retrieveTableData(javax.servlet.http.HttpServletRequest, java.lang.String, com.framework.ajax.base.TableData)
    */
   public void retrieveTableData(HttpServletRequest request, String tableId, TableData tableData)
   {
      if(tableId.equals(Util.A_B_C_D("MeexQeeln"))){
         retrieveLeftTable(request, tableId, tableData);
      }
      else if(tableId.equals(Util.A_B_C_D("SiflqRhfem"))){
         retrieveRightTable(request, tableId, tableData);
      }
   }
   
   public void initTable(String tableId, TableData tableData)
   {
      Dataset dataset = new Dataset();
      DatasetField datasetField = new DatasetField(Util.A_B_C_D(""));
      TableTitle tableTitle = new TableTitle();
      tableTitle.setMaxLevel(1); //非分级显示
      ColumnTitle columnTitle = new ColumnTitle();
      //------------------------------------
      datasetField = new DatasetField(Util.A_B_C_D("jsBlbgncm"));
      datasetField.setRealColumnName(datasetField.getFieldID());
      datasetField.setDataType(Util.A_B_C_D("D"));
      datasetField.setShowType(Util.A_B_C_D("4"));
      datasetField.setFieldWidth(50);
      datasetField.setVisible(true);
      datasetField.setSynCellChange(true);
      dataset.addDatasetField(datasetField);
      columnTitle = new ColumnTitle();
      columnTitle.setColumnLevel(1);
      columnTitle.setColumnName(new StringBuffer(Util.A_B_C_D("\u5169\u9009?kkvtt)~t|j1nhvszr|n7yw[ws\u0080w$>DJHAPeKL\u0001\u000f")).append(tableId).append(Util.A_B_C_D("(.30qnpu'kcopgll:4-")).toString());
      columnTitle.setFieldID(Util.A_B_C_D("jsBlbgncm"));
      tableTitle.addColumnTitle(columnTitle);
      //------------------------------------
      datasetField = new DatasetField(Util.A_B_C_D("vshrNB"));
      datasetField.setRealColumnName(datasetField.getFieldID());
      datasetField.setDataType(Util.A_B_C_D("D"));
      datasetField.setVisible(false);
      datasetField.setSynCellChange(true);
      dataset.addDatasetField(datasetField);
      columnTitle = new ColumnTitle();
      columnTitle.setColumnLevel(1);
      columnTitle.setColumnName(Util.A_B_C_D("\u7529\u6237\u7f15\u7803"));
      columnTitle.setFieldID(Util.A_B_C_D("vshrNB"));
      tableTitle.addColumnTitle(columnTitle);
      //------------------------------------
      datasetField = new DatasetField(Util.A_B_C_D("eesxNB"));
      datasetField.setRealColumnName(datasetField.getFieldID());
      datasetField.setDataType(Util.A_B_C_D("D"));
      datasetField.setVisible(false);
      datasetField.setSynCellChange(true);
      dataset.addDatasetField(datasetField);
      columnTitle = new ColumnTitle();
      columnTitle.setColumnLevel(1);
      columnTitle.setColumnName(Util.A_B_C_D("\u5905\u5ba6\u7f15\u7803"));
      columnTitle.setFieldID(Util.A_B_C_D("eesxNB"));
      tableTitle.addColumnTitle(columnTitle);
      //------------------------------------
      datasetField = new DatasetField(Util.A_B_C_D("eesxKelc"));
      datasetField.setRealColumnName(datasetField.getFieldID());
      datasetField.setDataType(Util.A_B_C_D("D"));
      datasetField.setFieldWidth(200);
      datasetField.setSynCellChange(true);
      dataset.addDatasetField(datasetField);
      columnTitle = new ColumnTitle();
      columnTitle.setColumnLevel(1);
      columnTitle.setColumnName(Util.A_B_C_D("\u5905\u5ba6\u5410\u79f4"));
      columnTitle.setFieldID(Util.A_B_C_D("eesxKelc"));
      tableTitle.addColumnTitle(columnTitle);
      //------------------------------------
      tableData.setDataset(dataset);
      tableData.setCanCheck(false);
      tableData.setTableTitle(tableTitle);
      HashMap extendHTMLProperties = new HashMap(2);
      extendHTMLProperties.put(Util.A_B_C_D("xigxm"), Util.A_B_C_D("223'"));
      extendHTMLProperties.put(Util.A_B_C_D("jf"), new StringBuffer(Util.A_B_C_D("uaapb")).append(tableId).toString());
      tableData.setExtendHTMLProperties(extendHTMLProperties);
   }
   
   public void retrieveLeftTable(HttpServletRequest request, String tableId, TableData tableData)
   {
      String userID = (String)request.getSession().getAttribute(Util.A_B_C_D("vshrNB"));
      List userDeptList = getVallaTorBoFactor(request).getProjPropDAO().getUserDeptList(userID);
      try{
         tableData.removeTableRows();
         TableDataExchange.initDataFromObjectList(tableData, userDeptList);
      }catch(Exception e){      
         getLogger().error(e.getMessage(), e);
      }
   }
   
   public void retrieveRightTable(HttpServletRequest request, String tableId, TableData tableData)
   {
      String userID = (String)request.getSession().getAttribute(Util.A_B_C_D("vshrNB"));
      List userDeptOtherList = getVallaTorBoFactor(request).getProjPropDAO().getUserDeptOtherList(userID);
      try{
         tableData.removeTableRows();
         TableDataExchange.initDataFromObjectList(tableData, userDeptOtherList);
      }catch(Exception e){      
         getLogger().error(e.getMessage(), e);
      }
   }


   /* (non-Javadoc)
    * @see com.framework.ajax.action.BaseViewModelAction#saveTableData(javax.servlet.http.HttpServletRequest, java.lang.String, com.framework.ajax.base.TableData)
    */
   public String saveTableData(HttpServletRequest request, String tableId, TableData tableData)
   {
      if(tableId.equals(Util.A_B_C_D("MeexQeeln"))){
         String message = saveTable(request,tableData);
         if(message==null || message.trim().equals(Util.A_B_C_D(""))){
            retrieveLeftTable(request, tableId, tableData);
         }
         else{
            return message;
         }
      }
      
      return null;
   }
   
   public String saveTable(HttpServletRequest request, TableData tableData)
   {
      List userDeptList = new ArrayList();
      List listTableRows = tableData.getTableRows();
      if(listTableRows != null && listTableRows.size()>0){
         for(int i=0;i<listTableRows.size();i++){
            TableRow tableRow = (TableRow)listTableRows.get(i);
            FrmUserDept userDept = new FrmUserDept();
            userDept.setUserID(tableRow.getTableCell(Util.A_B_C_D("vshrNB")).getRealValue());
            userDept.setDeptID(tableRow.getTableCell(Util.A_B_C_D("eesxNB")).getRealValue());
            userDept.setDeptName(tableRow.getTableCell(Util.A_B_C_D("eesxKelc")).getRealValue());
            if(!tableRow.getRowStatus().equals(Util.A_B_C_D("4"))){
               userDeptList.add(userDept);
            }
         }
         try{
            String userID = (String)request.getSession().getAttribute(Util.A_B_C_D("vshrNB"));
            getVallaTorBoFactor(request).saveUserDept(userID,userDeptList);
         }catch(Exception e){
            return e.getMessage() != null ? e.getMessage() : e.toString();
         }
         for(int i=0;i<listTableRows.size();i++){
            TableRow tableRow = (TableRow)listTableRows.get(i);
            if(tableRow.getRowStatus().equals(Util.A_B_C_D("4"))){               
               tableData.removeTableRow(tableRow.getRowID());
            }
            else 
               tableRow.setRowStatus(Util.A_B_C_D("1"));
         }
      }
      
      return null;
   }
   
   /**
    * 全选
    */
   public ActionForward checkAll(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception
   {
      request.setCharacterEncoding(Util.A_B_C_D("VVE/="));
      Map dataMap = getDataMap(request);
      if(dataMap == null){
         response.setContentType(Util.A_B_C_D("brspnghtbge%uac51s{sggtd&_YQ"));
         EventReturnInfo eventReturnInfo = new EventReturnInfo();
         eventReturnInfo.setScript(sessionExpireScript);
         response.getWriter().write(getEventReturnInfo(eventReturnInfo));
         return null;
      }
      EventReturnInfo eventReturnInfo = new EventReturnInfo();
      ITableDataFacade tableFacade = new TableDataImpl();
      String tableId = request.getParameter(Util.A_B_C_D("uaapbMC"));
      TableData tableData = (TableData)dataMap.get(tableId);
      String checkStatus = Util.A_B_C_D("1");
      if(request.getParameter(Util.A_B_C_D("jsBlbgncm")).equals(Util.A_B_C_D("utxg"))){ 
         checkStatus = Util.A_B_C_D("2");
      }
      List tableRows = tableData.getTableRows();
      if(tableRows != null && tableRows.size()>0){
         for(int i=0;i<tableRows.size();i++){
            TableRow tableRow = (TableRow)tableRows.get(i);
            if(tableRow.getRowStatus().equals(Util.A_B_C_D("4"))){
               continue;
            }
            tableRow.getTableCell(Util.A_B_C_D("jsBlbgncm")).setRealValue(checkStatus);
            tableRow.getTableCell(Util.A_B_C_D("jsBlbgncm")).setShowValue(checkStatus);
            tableRow.setRowStatus(Util.A_B_C_D("3"));
            eventReturnInfo.addTableRow(tableFacade.getUpdateRowXML(tableRow));
         }
      }
      response.setContentType(Util.A_B_C_D("brspnghtbge%uac51s{sggtd&_YQ"));
      response.getWriter().write(getEventReturnInfo(eventReturnInfo));
      return null;
   }
   
   /**
    * 选中
    */
   public ActionForward selectValues(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception
   {
      request.setCharacterEncoding(Util.A_B_C_D("VVE/="));
      Map dataMap = getDataMap(request);
      if(dataMap == null){
         response.setContentType(Util.A_B_C_D("brspnghtbge%uac51s{sggtd&_YQ"));
         EventReturnInfo eventReturnInfo = new EventReturnInfo();
         eventReturnInfo.setScript(sessionExpireScript);
         response.getWriter().write(getEventReturnInfo(eventReturnInfo));
         return null;
      }
      ITableDataFacade tableFacade = new TableDataImpl();
      String tableId = request.getParameter(Util.A_B_C_D("uaapbMC"));
      TableData tableData = (TableData)dataMap.get(tableId);
      List listTableRows = tableData.getTableRows();
      EventReturnInfo eventReturnInfo = new EventReturnInfo();
      if(listTableRows != null && listTableRows.size()>0){
         for(int i=0;i<listTableRows.size();i++){
            TableRow tableRow = (TableRow)listTableRows.get(i);
            if((tableRow.getTableCell(Util.A_B_C_D("jsBlbgncm")).getRealValue()).equals(Util.A_B_C_D("2"))){
               if((!tableRow.getRowStatus().equals(Util.A_B_C_D("4")))
                        && (tableId.equals(Util.A_B_C_D("SiflqRhfem")))){
                  // move the selected row into the other table
                  TableData targetTableData = (TableData)dataMap.get(Util.A_B_C_D("MeexQeeln")); 
                  Dataset targetDataset = targetTableData.getDataset();
                  TableRow newRow = new TableRow(String.valueOf(Tools.getUniqueID()));
                  DatasetField datasetField = null;
                  for(int k=0;k<targetDataset.getDatasetFields().size();k++){
                     datasetField = (DatasetField)targetDataset.getDatasetFields().get(k);
                     TableCell newCell = new TableCell();
                     newCell.setFieldID(datasetField.getFieldID());
                     newRow.addTableCell(newCell);
                  }
                  newRow.getTableCell(Util.A_B_C_D("vshrNB")).setRealValue(tableRow.getTableCell(Util.A_B_C_D("vshrNB")).getRealValue());
                  newRow.getTableCell(Util.A_B_C_D("eesxNB")).setRealValue(tableRow.getTableCell(Util.A_B_C_D("eesxNB")).getRealValue());
                  newRow.getTableCell(Util.A_B_C_D("eesxKelc")).setRealValue(tableRow.getTableCell(Util.A_B_C_D("eesxKelc")).getRealValue());
                  newRow.getTableCell(Util.A_B_C_D("eesxKelc")).setShowValue(tableRow.getTableCell(Util.A_B_C_D("eesxKelc")).getShowValue());
                  newRow.getTableCell(Util.A_B_C_D("jsBlbgncm")).setRealValue(Util.A_B_C_D("2"));
                  newRow.getTableCell(Util.A_B_C_D("jsBlbgncm")).setShowValue(Util.A_B_C_D("2"));
                  targetTableData.addTableRow(newRow);
                  TableRow targetRow = targetTableData.getTableRow(newRow.getRowID());
                  targetRow.setRowStatus(Util.A_B_C_D("2"));
                  eventReturnInfo.addTableRow(tableFacade.getInsertRowXML(newRow, newRow.getRowID()));
               }else if((!tableRow.getRowStatus().equals(Util.A_B_C_D("4")))   
                        && (tableId.equals(Util.A_B_C_D("MeexQeeln")))){
                  TableData targetTableData = (TableData)dataMap.get(Util.A_B_C_D("SiflqRhfem")); 
                  Dataset targetDataset = targetTableData.getDataset();
                  TableRow newRow = new TableRow(String.valueOf(Tools.getUniqueID()));
                  DatasetField datasetField = null;
                  for(int k=0;k<targetDataset.getDatasetFields().size();k++){
                     datasetField = (DatasetField)targetDataset.getDatasetFields().get(k);
                     TableCell newCell = new TableCell();
                     newCell.setFieldID(datasetField.getFieldID());
                     newRow.addTableCell(newCell);
                  }
                  newRow.getTableCell(Util.A_B_C_D("vshrNB")).setRealValue(tableRow.getTableCell(Util.A_B_C_D("vshrNB")).getRealValue());
                  newRow.getTableCell(Util.A_B_C_D("eesxNB")).setRealValue(tableRow.getTableCell(Util.A_B_C_D("eesxNB")).getRealValue());
                  newRow.getTableCell(Util.A_B_C_D("eesxKelc")).setRealValue(tableRow.getTableCell(Util.A_B_C_D("eesxKelc")).getRealValue());
                  newRow.getTableCell(Util.A_B_C_D("eesxKelc")).setShowValue(tableRow.getTableCell(Util.A_B_C_D("eesxKelc")).getShowValue());
                  newRow.getTableCell(Util.A_B_C_D("jsBlbgncm")).setRealValue(Util.A_B_C_D("2"));
                  newRow.getTableCell(Util.A_B_C_D("jsBlbgncm")).setShowValue(Util.A_B_C_D("2"));
                  targetTableData.addTableRow(newRow);
                  TableRow targetRow = targetTableData.getTableRow(newRow.getRowID());
                  targetRow.setRowStatus(Util.A_B_C_D("2"));
                  eventReturnInfo.addTableRow(tableFacade.getInsertRowXML(newRow, newRow.getRowID()));
               }
               tableRow.setRowStatus(Util.A_B_C_D("4"));
               eventReturnInfo.addTableRow(tableFacade.getDeleteRowXML(tableId, tableRow.getRowID()));
            }
         }
      }
      response.setContentType(Util.A_B_C_D("brspnghtbge%uac51s{sggtd&_YQ"));
      response.getWriter().write(getEventReturnInfo(eventReturnInfo));
      return null;
   }
}
