package com.vallator.web.action;

import com.vallator.domain.dto.FrmPublic;
import com.vallator.domain.logic.IVallaTorFacade;
import com.galrotro.common.Util;
import com.framework.ajax.action.BaseViewModelAction;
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
import com.framework.common.utils.BusinessObjFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServlet;

public class CodeRuleSetAction extends BaseViewModelAction
{

    /**
     * Description: Business Object Factory is used to create Business Object.
     */
    BusinessObjFactory vallaTorBussinessBoFactory;

    /**
     * Default constructor
     */
    public CodeRuleSetAction() {
        super(Util.A_B_C_D("DoggWqkc\\m\u007f"));
    }

    /**
     * Creates the Business Object Factory once the ActionServlet is set.
     *
     * @param servlet the action servlet
     */
    public void setServlet(ActionServlet servlet)
    {
        super.setServlet(servlet);
        if (servlet != null) {
            vallaTorBussinessBoFactory = new BusinessObjFactory(servlet.getServletContext(), Util.A_B_C_D("fhpQ~w"));
        }
    }

    /**
     * Description: stores the request parameters in the session and forwards to the list view.
     */
    public ActionForward list(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response) throws Exception
    {
        String projID = request.getParameter(Util.A_B_C_D("uysgNB"));
        String cellID = request.getParameter(Util.A_B_C_D("tewKA"));
        request.getSession(true).setAttribute(Util.A_B_C_D("uysgNB"), projID);
        request.getSession(true).setAttribute(Util.A_B_C_D("tewKA"), cellID);

        return mapping.findForward(Util.A_B_C_D("mirx"));
    }

    /**
     * Description:This method is used to initialize tableData Structure
     * User should initial every TableData according to the tableName
     */
    public void initTableStruct(HttpServletRequest request, String tname, TableData data)
    {
        if (tname.equals(Util.A_B_C_D("MeexQeeln")))
        {
            initTable(tname, data);
        }
        else if (tname.equals(Util.A_B_C_D("SiflqRhfem")))
        {
            initTable(tname, data);
        }
    }

    /**
     * Description:This method is used to retrieve the data from DataBase
     * User should retrieve data from DB by tname
     */
    public void retrieveTableData(HttpServletRequest request, String tname, TableData data)
    {
        if (tname.equals(Util.A_B_C_D("MeexQeeln")))
        {
            retrieveLeftTable(request, tname, data);
        }
        else if (tname.equals(Util.A_B_C_D("SiflqRhfem")))
        {
            retrieveRightTable(request, tname, data);
        }
    }

    public void initTable(String tname, TableData data)
    {
        //base information
        Dataset ds = new Dataset();
        ColumnTitle colTitle = null;
        DatasetField dsField = new DatasetField(Util.A_B_C_D(""));

        dsField = new DatasetField(Util.A_B_C_D("jsBlbgncm"));
        dsField.setRealColumnName(dsField.getFieldID());
        dsField.setDataType(Util.A_B_C_D("D"));
        dsField.setShowType(Util.A_B_C_D("4"));
        dsField.setFieldWidth(50);
        dsField.setVisible(true);
        dsField.setReadonly(false);
        dsField.setSynCellChange(true);
        ds.addDatasetField(dsField);


        dsField = new DatasetField(Util.A_B_C_D("uysgNB"));
        dsField.setRealColumnName(dsField.getFieldID());
        dsField.setDataType(Util.A_B_C_D("D"));
        dsField.setVisible(false);
        dsField.setSynCellChange(true);
        ds.addDatasetField(dsField);

        dsField = new DatasetField(Util.A_B_C_D("uysgKelc"));
        dsField.setRealColumnName(dsField.getFieldID());
        dsField.setDataType(Util.A_B_C_D("D"));
        dsField.setVisible(false);
        dsField.setSynCellChange(true);
        ds.addDatasetField(dsField);

        dsField = new DatasetField(Util.A_B_C_D("le|KA"));
        dsField.setRealColumnName(dsField.getFieldID());
        dsField.setDataType(Util.A_B_C_D("D"));
        dsField.setVisible(false);
        dsField.setSynCellChange(true);
        ds.addDatasetField(dsField);


        dsField = new DatasetField(Util.A_B_C_D("le|Nfid"));
        dsField.setRealColumnName(dsField.getFieldID());
        dsField.setDataType(Util.A_B_C_D("D"));
        dsField.setFieldWidth(200);
        dsField.setVisible(true);
        dsField.setSynCellChange(true);
        ds.addDatasetField(dsField);

        dsField = new DatasetField(Util.A_B_C_D("ser]7"));
        dsField.setRealColumnName(dsField.getFieldID());
        dsField.setDataType(Util.A_B_C_D("D"));
        dsField.setFieldWidth(100);
        dsField.setVisible(true);
        dsField.setSynCellChange(true);
        ds.addDatasetField(dsField);


        dsField = new DatasetField(Util.A_B_C_D("sepcwo"));
        dsField.setRealColumnName(dsField.getFieldID());
        dsField.setDataType(Util.A_B_C_D("D"));
        dsField.setFieldWidth(200);
        dsField.setVisible(true);
        dsField.setSynCellChange(true);
        ds.addDatasetField(dsField);


        dsField = new DatasetField(Util.A_B_C_D("ser]6"));
        dsField.setRealColumnName(dsField.getFieldID());
        dsField.setDataType(Util.A_B_C_D("D"));
        dsField.setVisible(false);
        dsField.setSynCellChange(true);
        ds.addDatasetField(dsField);

        dsField = new DatasetField(Util.A_B_C_D("ser]8"));
        dsField.setRealColumnName(dsField.getFieldID());
        dsField.setDataType(Util.A_B_C_D("D"));
        dsField.setVisible(false);
        dsField.setSynCellChange(true);
        ds.addDatasetField(dsField);


        dsField = new DatasetField(Util.A_B_C_D("ser]1"));
        dsField.setRealColumnName(dsField.getFieldID());
        dsField.setDataType(Util.A_B_C_D("D"));
        dsField.setVisible(false);
        dsField.setSynCellChange(true);
        ds.addDatasetField(dsField);

        data.setDataset(ds);
        data.setCanCheck(false);

        //titles
        TableTitle tb = new TableTitle();
        tb.setMaxLevel(1);
        colTitle = new ColumnTitle();
        colTitle.setColumnLevel(1);
        StringBuffer title = new StringBuffer(Util.A_B_C_D("\u5169\u9009?kkvtt)~t|j1nhvszr|n7yw[ws\u0080w$>DJHAPeKL\u0001\u000f")).append(tname).append(Util.A_B_C_D("(.30qnpu'kcopgll:4-"));
        colTitle.setColumnName(title.toString());
        colTitle.setFieldID(Util.A_B_C_D("jsBlbgncm"));
        tb.addColumnTitle(colTitle);

        colTitle = new ColumnTitle();
        colTitle.setColumnLevel(1);
        colTitle.setColumnName(Util.A_B_C_D("uysgNB"));
        colTitle.setFieldID(Util.A_B_C_D("uysgNB"));
        tb.addColumnTitle(colTitle);

        colTitle = new ColumnTitle();
        colTitle.setColumnLevel(1);
        colTitle.setColumnName(Util.A_B_C_D("uysgKelc"));
        colTitle.setFieldID(Util.A_B_C_D("uysgKelc"));
        tb.addColumnTitle(colTitle);

        colTitle = new ColumnTitle();
        colTitle.setColumnLevel(1);
        colTitle.setColumnName(Util.A_B_C_D("le|KA"));
        colTitle.setFieldID(Util.A_B_C_D("le|KA"));
        tb.addColumnTitle(colTitle);


        colTitle = new ColumnTitle();
        colTitle.setColumnLevel(1);
        colTitle.setColumnName(Util.A_B_C_D("\u89c5\u5219\u5410\u79f4"));
        colTitle.setFieldID(Util.A_B_C_D("le|Nfid"));
        tb.addColumnTitle(colTitle);

        colTitle = new ColumnTitle();
        colTitle.setColumnLevel(1);
        colTitle.setColumnName(Util.A_B_C_D("\u53d7\u503e\u7939\u4f89"));
        colTitle.setFieldID(Util.A_B_C_D("ser]7"));
        tb.addColumnTitle(colTitle);

        colTitle = new ColumnTitle();
        colTitle.setColumnLevel(1);
        colTitle.setColumnName(Util.A_B_C_D("\u89c5\u5219\u8bf7\u660e"));
        colTitle.setFieldID(Util.A_B_C_D("sepcwo"));
        tb.addColumnTitle(colTitle);

        colTitle = new ColumnTitle();
        colTitle.setColumnLevel(1);
        colTitle.setColumnName(Util.A_B_C_D("ser]6"));
        colTitle.setFieldID(Util.A_B_C_D("ser]6"));
        tb.addColumnTitle(colTitle);
        colTitle = new ColumnTitle();
        colTitle.setColumnLevel(1);
        colTitle.setColumnName(Util.A_B_C_D("ser]8"));
        colTitle.setFieldID(Util.A_B_C_D("ser]8"));
        tb.addColumnTitle(colTitle);

        colTitle = new ColumnTitle();
        colTitle.setColumnLevel(1);
        colTitle.setColumnName(Util.A_B_C_D("ser]1"));
        colTitle.setFieldID(Util.A_B_C_D("ser]1"));
        tb.addColumnTitle(colTitle);

        data.setTableTitle(tb);

        //extends
        Map extMap = new HashMap(2);
        extMap.put(Util.A_B_C_D("xigxm"), Util.A_B_C_D("253'"));
        extMap.put(Util.A_B_C_D("jf"), new StringBuffer(Util.A_B_C_D("uaapb")).append(tname).toString());
        data.setExtendHTMLProperties(extMap);
    }


    public void retrieveLeftTable(HttpServletRequest request, String tname, TableData data)
    {
        IVallaTorFacade vallaTorFacade = (IVallaTorFacade) vallaTorBussinessBoFactory.getBusinessObj(request);
        List result = vallaTorFacade.getProjPropDAO().getCodeRuleSetList((String) request.getSession().getAttribute(Util.A_B_C_D("tewKA")));
        try {
            data.removeTableRows();
            TableDataExchange.initDataFromObjectList(data, result);
        }
        catch (Exception e) {
            getLogger().error(e.getMessage(), e);
        }

    }

    public void retrieveRightTable(HttpServletRequest request, String tname, TableData data)
    {
        IVallaTorFacade vallaTorFacade = (IVallaTorFacade) vallaTorBussinessBoFactory.getBusinessObj(request);
        List result = vallaTorFacade.getProjPropDAO().getCodeRuleList((String) request.getSession().getAttribute(Util.A_B_C_D("uysgNB")));
        try {
            data.removeTableRows();
            TableDataExchange.initDataFromObjectList(data, result);
        }
        catch (Exception e) {
            getLogger().error(e.getMessage(), e);
        }

    }


    /**
     * Description: this method is used to save data.
     * Returns an error message, or null when the save succeeded.
     */
    public String saveTableData(HttpServletRequest request, String tname, TableData data)
    {
        if (tname.equals(Util.A_B_C_D("MeexQeeln")))
        {
            String errmsg = saveLeftTable(request, data);
            if (errmsg != null && !errmsg.trim().equals(Util.A_B_C_D("")))
            {
                return errmsg;
            }
            else
            {
                retrieveLeftTable(request, tname, data); //retrieve data again after saving.
            }
        }
        return null;
    }

    public String saveLeftTable(HttpServletRequest request, TableData table)
    {
        List codeRuleSetList = new ArrayList();
        List rowList = table.getTableRows();
        if (rowList != null && rowList.size() > 0)
        {
            int noSeq = 1;
            for (int m = 0; m < rowList.size(); m++)
            {
                TableRow tr = (TableRow) rowList.get(m);
                FrmPublic codeRuleSet = new FrmPublic();
                codeRuleSet.setTypeID((String) request.getSession().getAttribute(Util.A_B_C_D("tewKA")));
                codeRuleSet.setTypeName(Util.A_B_C_D("\u987a\u76f0\u7f15\u7803\u89c1\u521d\u5b9d\u4e4f"));
                codeRuleSet.setKeyID(new StringBuffer(Util.A_B_C_D("1234")).append(noSeq).toString().substring(new StringBuffer(Util.A_B_C_D("1234")).append(noSeq).toString().length() - 4));
                codeRuleSet.setKeyName(tr.getTableCell(Util.A_B_C_D("le|Nfid")).getRealValue());
                codeRuleSet.setRemark(tr.getTableCell(Util.A_B_C_D("sepcwo")).getRealValue());
                codeRuleSet.setRes_1(tr.getTableCell(Util.A_B_C_D("ser]6")).getRealValue());
                codeRuleSet.setRes_2(tr.getTableCell(Util.A_B_C_D("ser]7")).getRealValue());
                codeRuleSet.setRes_3(tr.getTableCell(Util.A_B_C_D("ser]8")).getRealValue());
                codeRuleSet.setRes_4(tr.getTableCell(Util.A_B_C_D("ser]1")).getRealValue());
                codeRuleSet.setIsChecked(tr.getTableCell(Util.A_B_C_D("jsBlbgncm")).getRealValue());
                if (!tr.getRowStatus().equals(Util.A_B_C_D("4")))
                {
                    codeRuleSetList.add(codeRuleSet);
                    noSeq++;
                }
            }
            IVallaTorFacade vallaTorFacade = (IVallaTorFacade) vallaTorBussinessBoFactory.getBusinessObj(request);
            try {
                vallaTorFacade.saveCodeRuleSet((String) request.getSession().getAttribute(Util.A_B_C_D("tewKA")), codeRuleSetList);
            }
            catch (Exception e) {
                return e.getMessage() != null ? e.getMessage() : e.toString();
            }
            for (int m = 0; m < rowList.size(); m++)
            {
                TableRow tr = (TableRow) rowList.get(m);
                if (tr.getRowStatus().equals(Util.A_B_C_D("4")))
                {
                    table.removeTableRow(tr.getRowID());
                }
                else
                {
                    tr.setRowStatus(Util.A_B_C_D("1"));
                }
            }
        }
        return null;
    }

    public BusinessObjFactory getVallaTorBussinessBoFactory()
    {
        return vallaTorBussinessBoFactory;
    }

    public void setVallaTorBussinessBoFactory(BusinessObjFactory vallaTorBussinessBoFactory)
    {
        this.vallaTorBussinessBoFactory = vallaTorBussinessBoFactory;
    }

    /**
     * 仅打钩、去钩
     */
    public ActionForward checkAll(ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        //设置request编码
        request.setCharacterEncoding(Util.A_B_C_D("VVE/="));
        //获取数据集
        Map tablesMap = getDataMap(request);
        //判断数据集是否为空，为空时直接返回，不再继续执行
        if (tablesMap == null)
        {
            //设置contentType
            response.setContentType(Util.A_B_C_D("brspnghtbge%uac51s{sggtd&_YQ"));
            EventReturnInfo ei = new EventReturnInfo();
            ei.setScript(sessionExpireScript);
            //返回页面
            response.getWriter().write(getEventReturnInfo(ei));
            //返回null
            return null;
        }
        //初始化临时参数
        //事件返回信息类，用以保存返回页面的信息
        EventReturnInfo ei = new EventReturnInfo();
        //tablerows更新xml拼装工具类
        ITableDataFacade dataFacade = new TableDataImpl();
        //打开表格
        TableData table = (TableData) tablesMap.get(request.getParameter(Util.A_B_C_D("uaapbMC")));
        String checkValues = request.getParameter(Util.A_B_C_D("jsBlbgncm")).equals(Util.A_B_C_D("utxg")) ? Util.A_B_C_D("2") : Util.A_B_C_D("1");
        //获取表格rows的list
        List rowList = table.getTableRows();
        //判断list对象是否为空
        if (rowList != null && rowList.size() > 0)
        {
            //遍历，设置选择状态
            for (int m = 0; m < rowList.size(); m++)
            {
                //得到row
                TableRow tr = (TableRow) rowList.get(m);
                if (tr.getRowStatus().equals(Util.A_B_C_D("4")))//被删除数据，不做处理
                {
                    continue;
                }
                //设置选择列
                tr.getTableCell(Util.A_B_C_D("jsBlbgncm")).setRealValue(checkValues);
                tr.getTableCell(Util.A_B_C_D("jsBlbgncm")).setShowValue(checkValues);
                //设置rowStatus为3
                tr.setRowStatus(Util.A_B_C_D("3"));
                //写入xml
                ei.addTableRow(dataFacade.getUpdateRowXML(tr));
            }
        }
        //设置contentType
        response.setContentType(Util.A_B_C_D("brspnghtbge%uac51s{sggtd&_YQ"));
        //返回页面
        response.getWriter().write(getEventReturnInfo(ei));
        //返回null
        return null;
    }

    /**
     * 完成对选择值的处理
     */
    public ActionForward selectValues(ActionMapping mapping, ActionForm form,
                                      HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        //设置request编码
        request.setCharacterEncoding(Util.A_B_C_D("VVE/="));
        //获取数据集
        Map tablesMap = getDataMap(request);
        //判断数据集是否为空，为空时直接返回，不再继续执行
        if (tablesMap == null)
        {
            //设置contentType
            response.setContentType(Util.A_B_C_D("brspnghtbge%uac51s{sggtd&_YQ"));
            EventReturnInfo ei = new EventReturnInfo();
            ei.setScript(sessionExpireScript);
            //返回页面
            response.getWriter().write(getEventReturnInfo(ei));
            //返回null
            return null;
        }
        //tablerows更新xml拼装工具类
        ITableDataFacade dataFacade = new TableDataImpl();
        //得到表格参数
        String tableParam = request.getParameter(Util.A_B_C_D("uaapbMC"));
        //打开表格
        TableData table = (TableData) tablesMap.get(tableParam);
        //获取表格rows的list
        List rowList = table.getTableRows();
        //事件返回信息类，用以保存返回页面的信息
        EventReturnInfo ei = new EventReturnInfo();
        //判断list对象是否为空
        if (rowList != null && rowList.size() > 0)
        {
            boolean isNoneSelected = true;
            //遍历，设置选择状态
            for (int m = 0; m < rowList.size(); m++)
            {
                //得到row
                TableRow tr = (TableRow) rowList.get(m);
                //判断打钩
                if (!tr.getTableCell(Util.A_B_C_D("jsBlbgncm")).getRealValue().equals(Util.A_B_C_D("2")))
                {
                    continue;
                }
                isNoneSelected = false;
                if (tr.getRowStatus().equals(Util.A_B_C_D("4")))//被删除数据，不做处理
                {
                    continue;
                }
                if (tableParam.equals(Util.A_B_C_D("SiflqRhfem")))
                {
                    //得到左边数据集
                    TableData leftTable = (TableData) tablesMap.get(Util.A_B_C_D("MeexQeeln"));
                    //取得左边dataset数据集对象
                    Dataset tableDataset = leftTable.getDataset();
                    //按左边dataset的字段建立新行
                    TableRow addRow = new TableRow(String.valueOf(Tools.getUniqueID()));//rowID必须为唯一标识
                    for (int i = 0; i < tableDataset.getDatasetFields().size(); i++)
                    {
                        DatasetField field = (DatasetField) tableDataset.getDatasetFields().get(i);
                        TableCell cell = new TableCell();
                        cell.setFieldID(field.getFieldID());
                        addRow.addTableCell(cell);
                    }

                    addRow.getTableCell(Util.A_B_C_D("uysgNB")).setRealValue(tr.getTableCell(Util.A_B_C_D("uysgNB")).getRealValue());
                    addRow.getTableCell(Util.A_B_C_D("uysgNB")).setShowValue(tr.getTableCell(Util.A_B_C_D("uysgNB")).getShowValue());

                    addRow.getTableCell(Util.A_B_C_D("uysgKelc")).setRealValue(tr.getTableCell(Util.A_B_C_D("uysgKelc")).getRealValue());
                    addRow.getTableCell(Util.A_B_C_D("uysgKelc")).setShowValue(tr.getTableCell(Util.A_B_C_D("uysgKelc")).getShowValue());

                    addRow.getTableCell(Util.A_B_C_D("le|KA")).setRealValue(tr.getTableCell(Util.A_B_C_D("le|KA")).getRealValue());
                    addRow.getTableCell(Util.A_B_C_D("le|KA")).setShowValue(tr.getTableCell(Util.A_B_C_D("le|KA")).getShowValue());

                    addRow.getTableCell(Util.A_B_C_D("le|Nfid")).setRealValue(tr.getTableCell(Util.A_B_C_D("le|Nfid")).getRealValue());
                    addRow.getTableCell(Util.A_B_C_D("le|Nfid")).setShowValue(tr.getTableCell(Util.A_B_C_D("le|Nfid")).getShowValue());

                    addRow.getTableCell(Util.A_B_C_D("sepcwo")).setRealValue(tr.getTableCell(Util.A_B_C_D("sepcwo")).getRealValue());
                    addRow.getTableCell(Util.A_B_C_D("sepcwo")).setShowValue(tr.getTableCell(Util.A_B_C_D("sepcwo")).getShowValue());

                    addRow.getTableCell(Util.A_B_C_D("ser]6")).setRealValue(tr.getTableCell(Util.A_B_C_D("ser]6")).getRealValue());
                    addRow.getTableCell(Util.A_B_C_D("ser]6")).setShowValue(tr.getTableCell(Util.A_B_C_D("ser]6")).getShowValue());

                    addRow.getTableCell(Util.A_B_C_D("ser]7")).setRealValue(tr.getTableCell(Util.A_B_C_D("ser]7")).getRealValue());
                    addRow.getTableCell(Util.A_B_C_D("ser]7")).setShowValue(tr.getTableCell(Util.A_B_C_D("ser]7")).getShowValue());

                    addRow.getTableCell(Util.A_B_C_D("ser]8")).setRealValue(tr.getTableCell(Util.A_B_C_D("ser]8")).getRealValue());
                    addRow.getTableCell(Util.A_B_C_D("ser]8")).setShowValue(tr.getTableCell(Util.A_B_C_D("ser]8")).getShowValue());

                    addRow.getTableCell(Util.A_B_C_D("ser]1")).setRealValue(tr.getTableCell(Util.A_B_C_D("ser]1")).getRealValue());
                    addRow.getTableCell(Util.A_B_C_D("ser]1")).setShowValue(tr.getTableCell(Util.A_B_C_D("ser]1")).getShowValue());

                    addRow.getTableCell(Util.A_B_C_D("jsBlbgncm")).setRealValue(Util.A_B_C_D("2"));
                    addRow.getTableCell(Util.A_B_C_D("jsBlbgncm")).setShowValue(Util.A_B_C_D("2"));
                    //加入表格
                    leftTable.addTableRow(addRow);
                    //设置rowStatu为2：insert
                    leftTable.getTableRow(addRow.getRowID()).setRowStatus(Util.A_B_C_D("2"));
                    //客户端表格增行方法
                    ei.addTableRow(dataFacade.getInsertRowXML(addRow, addRow.getRowID()));
                    //去打钩
                    tr.getTableCell(Util.A_B_C_D("jsBlbgncm")).setRealValue(Util.A_B_C_D("1"));
                    tr.getTableCell(Util.A_B_C_D("jsBlbgncm")).setShowValue(Util.A_B_C_D("1"));
                    //客户端单个表格更新方法
                    ei.addTableRow(dataFacade.getUpdateRowXML(tr));
                }
                //以下是删除的处理过程
                if (!tr.getRowStatus().equals(Util.A_B_C_D("4")) && tableParam.equals(Util.A_B_C_D("MeexQeeln")))//不是删除数据，需进行删除处理
                {
                    //设置rowstatus为4，方法会在save的时候将其实际删除。
                    tr.setRowStatus(Util.A_B_C_D("4"));
                    //客户端表格删除行方法
                    ei.addTableRow(dataFacade.getDeleteRowXML(tableParam, tr.getRowID()));
                }
            }
            if (isNoneSelected)//未选择任何记录
            {
                ei.setAlertInfo(Util.A_B_C_D("\u8bf8\u9009\u62ec\u7f16\u7806\u89c2\u5220\uff07"));
            }
        }
        //设置contentType
        response.setContentType(Util.A_B_C_D("brspnghtbge%uac51s{sggtd&_YQ"));
        //返回页面
        response.getWriter().write(getEventReturnInfo(ei));
        //返回null
        return null;
    }
}
