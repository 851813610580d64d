/*
 * Serves a paged, editable table of project property mappings. list copies a project id, factor id
 * and factor value from the request into the HTTP session and forwards. retrieveTableData later
 * reads those session values back as query parameters, so it depends on list having run earlier in
 * the same session. initTableStruct lays out the columns, and retrieveTableData fills them with
 * one page of rows from the facade. saveTableData sorts changed rows into delete, insert and
 * update lists, hands all three to the facade in one call, then reloads the page from the same
 * session values.
 */
package com.vallator.web.action;

import com.vallator.domain.dto.FrmProjPropMap;
import com.vallator.domain.logic.IVallaTorFacade;
import com.vallator.domain.logic.ProjPropMapPageHandle;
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
import com.framework.common.page.PageList;
import com.framework.common.utils.BusinessObjFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServlet;

/**
 * Each data call goes through the business factory, which setServlet fills in.
 */
public class ProjPropMapListAction extends BaseViewModelAction
{

    /**
     * Created in setServlet from the servlet context and used by every request this action
     * instance handles.
     */
    protected BusinessObjFactory vallaTorBoFactory;

    /**
     * The name passed to the base action goes through Util.A_B_C_D, like every key in this class.
     */
    public ProjPropMapListAction()
    {
        super(Util.A_B_C_D("QtnjUxjxFi{Hf\u007f{"));
    }

    @Override
    public void setServlet(ActionServlet servlet)
    {
        super.setServlet(servlet);
        // The factory needs the servlet context, so it stays null until a non-null servlet is set;
        // getVallaTorBoFactor fails before that.
        if (servlet != null)
            vallaTorBoFactory = new BusinessObjFactory(servlet.getServletContext(), Util.A_B_C_D("fhpQ~w"));
    }

    /**
     * Resolves a facade for this particular request and casts it. A factory object of another type
     * makes the cast throw ClassCastException.
     */
    protected IVallaTorFacade getVallaTorBoFactor(HttpServletRequest request)
    {
        return (IVallaTorFacade)vallaTorBoFactory.getBusinessObj(request);
    }

    /**
     * Stores the three request parameters in the session, creating the session if needed, so
     * retrieveTable, which reads only the session, can see them. A missing parameter passes null,
     * and a null setAttribute acts as removeAttribute, so it clears any value kept from an earlier
     * visit.
     */
    public ActionForward list(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        String projId = request.getParameter(Util.A_B_C_D("noggiMC"));
        String factorId = request.getParameter(Util.A_B_C_D("gabxlxPD"));
        String factorValue = request.getParameter(Util
            .A_B_C_D("gabxlxQge}p"));
        request.getSession(true).setAttribute(Util.A_B_C_D("noggiMC"),
            projId);
        request.getSession(true).setAttribute(Util.A_B_C_D("gabxlxPD"),
            factorId);
        request.getSession(true).setAttribute(
            Util.A_B_C_D("gabxlxQge}p"), factorValue);
        // Struts findForward returns null when the mapping has no forward under this key.
        return mapping.findForward(Util.A_B_C_D("mirx"));
    }

    /**
     * The table id is not used; every table built here gets the same layout.
     */
    public void initTableStruct(HttpServletRequest request, String tableId,
        TableData table)
    {
        initTable(table);
    }

    /**
     * The table id is passed on, but retrieveTable does not use it to pick data.
     */
    public void retrieveTableData(HttpServletRequest request, String tableId,
        TableData table)
    {
        retrieveTable(request, tableId, table);
    }

    /**
     * Builds seven dataset fields, each paired with a level-one column title whose field id
     * matches. Only the map factor name and map type columns are visible. The other five are
     * hidden but still travel with each row, because saveTable reads all seven cells back.
     */
    public void initTable(TableData table)
    {
        Dataset dataset = new Dataset();
        TableTitle tableTitle = new TableTitle();
        // There is a single header row, matching the column level of 1 set on every title below.
        tableTitle.setMaxLevel(1);
        DatasetField field = new DatasetField(Util.A_B_C_D("gabxlxPD"));
        // For every field here the real column name is the same as the field id.
        field.setRealColumnName(field.getFieldID());
        field.setDataType(Util.A_B_C_D("D"));
        field.setVisible(false);
        field.setSynCellChange(true);
        dataset.addDatasetField(field);
        ColumnTitle title = new ColumnTitle();
        title.setColumnLevel(1);
        title.setColumnName(Util.A_B_C_D("\u5c5f\u6027\u7f15\u7803"));
        title.setFieldID(Util.A_B_C_D("gabxlxPD"));
        tableTitle.addColumnTitle(title);

        field = new DatasetField(Util.A_B_C_D("gabxlxQge}p"));
        field.setRealColumnName(field.getFieldID());
        field.setDataType(Util.A_B_C_D("D"));
        field.setVisible(false);
        field.setSynCellChange(true);
        dataset.addDatasetField(field);
        title = new ColumnTitle();
        title.setColumnLevel(1);
        title.setColumnName(Util.A_B_C_D("\u5c5f\u6027\u53d5\u5040"));
        title.setFieldID(Util.A_B_C_D("gabxlxQge}p"));
        tableTitle.addColumnTitle(title);

        field = new DatasetField(Util.A_B_C_D("nasFfgsi{AO"));
        field.setRealColumnName(field.getFieldID());
        field.setDataType(Util.A_B_C_D("D"));
        field.setVisible(false);
        field.setSynCellChange(true);
        dataset.addDatasetField(field);
        title = new ColumnTitle();
        title.setColumnLevel(1);
        title.setColumnName(Util.A_B_C_D("\u88ac\u6622\u5c07\u7688\u5c5b\u6023\u7f11\u7807"));
        title.setFieldID(Util.A_B_C_D("nasFfgsi{AO"));
        tableTitle.addColumnTitle(title);
        
        field = new DatasetField(Util.A_B_C_D("nasFfgsi{Hlgj"));
        field.setRealColumnName(field.getFieldID());
        field.setDataType(Util.A_B_C_D("D"));
        // The visible name column is 200 wide; the map type column below is given 400.
        field.setFieldWidth(200);
        field.setSynCellChange(true);
        dataset.addDatasetField(field);
        title = new ColumnTitle();
        title.setColumnLevel(1);
        title.setColumnName(Util.A_B_C_D("\u88ac\u6622\u5c07\u7688\u5c5b\u6023\u540c\u79f8"));
        title.setFieldID(Util.A_B_C_D("nasFfgsi{Hlgj"));
        tableTitle.addColumnTitle(title);

        field = new DatasetField(Util.A_B_C_D("nasX~vd"));
        field.setRealColumnName(field.getFieldID());
        field.setDataType(Util.A_B_C_D("D"));
        // The show type together with the radio list set below gives this column five fixed
        // choices. The chosen value becomes the record's map type in saveTable, where it helps
        // decide between update and delete.
        field.setShowType(Util.A_B_C_D("7"));
        field.setFieldWidth(400);
        field.setSynCellChange(true);

        // Options are added in display order, each with a decoded label and value.
        ArrayList optionList1 = new ArrayList();
        SelectOption option1 = new SelectOption();
        option1.setSelectLabel(Util.A_B_C_D("\u4e0e\u8bc0\u7f6d$"));
        option1.setSelectValue(Util.A_B_C_D(""));
        optionList1.add(option1);

        option1 = new SelectOption();
        option1.setSelectLabel(Util.A_B_C_D("\u4e0e\u53ef\u89c4$"));
        option1.setSelectValue(Util.A_B_C_D("1"));
        optionList1.add(option1);

        option1 = new SelectOption();
        option1.setSelectLabel(Util.A_B_C_D("\u5fc6\u5f55#"));
        option1.setSelectValue(Util.A_B_C_D("2"));
        optionList1.add(option1);
        
        option1 = new SelectOption();
        option1.setSelectLabel(Util.A_B_C_D("\u53f0\u5f55#"));
        option1.setSelectValue(Util.A_B_C_D("3"));
        optionList1.add(option1);

        option1 = new SelectOption();
        option1.setSelectLabel(Util.A_B_C_D("\u4e0e\u53ef\u5f58$"));
        option1.setSelectValue(Util.A_B_C_D("4"));
        optionList1.add(option1);

        field.setRadioList(optionList1);
        dataset.addDatasetField(field);
        title = new ColumnTitle();
        title.setColumnLevel(1);
        title.setColumnName(Util.A_B_C_D("\u6621\u5c06\u65bc\u5f0d"));
        title.setFieldID(Util.A_B_C_D("nasX~vd"));
        tableTitle.addColumnTitle(title);

        field = new DatasetField(Util.A_B_C_D("nasPbtdl"));
        field.setRealColumnName(field.getFieldID());
        field.setDataType(Util.A_B_C_D("D"));
        field.setShowType(Util.A_B_C_D("7"));
        // Map level has three choices but is hidden, so it is not edited in this view; saveTable
        // still copies its cell into each record.
        field.setVisible(false);
        field.setSynCellChange(true);
        field.setFieldWidth(200);

        ArrayList optionList2 = new ArrayList();
        SelectOption option2 = new SelectOption();
        option2.setSelectLabel(Util.A_B_C_D("\u975f\u672b\u7ea6\u7ea5\u6b26&"));
        option2.setSelectValue(Util.A_B_C_D("1"));
        optionList2.add(option2);

        option2 = new SelectOption();
        option2.setSelectLabel(Util.A_B_C_D("\u672c\u7ea7\u7ea6\u6b23%"));
        option2.setSelectValue(Util.A_B_C_D("2"));
        optionList2.add(option2);

        option2 = new SelectOption();
        option2.setSelectLabel(Util.A_B_C_D("\u6241\u6709\u7ea6\u6b23%"));
        option2.setSelectValue(Util.A_B_C_D("3"));
        optionList2.add(option2);

        field.setRadioList(optionList2);
        dataset.addDatasetField(field);
        title = new ColumnTitle();
        title.setColumnLevel(1);
        title.setColumnName(Util.A_B_C_D("\u6621\u5c06\u7ea6\u5229"));
        title.setFieldID(Util.A_B_C_D("nasPbtdl"));
        tableTitle.addColumnTitle(title);

        // Hidden flag column; saveTable reads it to decide whether a row is new.
        field = new DatasetField(Util.A_B_C_D("jsMgt"));
        field.setRealColumnName(field.getFieldID());
        field.setDataType(Util.A_B_C_D("D"));
        field.setVisible(false);
        field.setSynCellChange(true);
        dataset.addDatasetField(field);
        title = new ColumnTitle();
        title.setColumnLevel(1);
        title.setColumnName(Util.A_B_C_D("jsMgt"));
        title.setFieldID(Util.A_B_C_D("jsMgt"));
        tableTitle.addColumnTitle(title);

        table.setDataset(dataset);
        table.setCanCheck(false);
        table.setTableTitle(tableTitle);
        // Capacity 1, since exactly one extended HTML property is put.
        HashMap xhtmlProperty = new HashMap(1);
        xhtmlProperty.put(Util.A_B_C_D("xigxm"), Util.A_B_C_D("223'"));

        table.setExtendHTMLProperties(xhtmlProperty);

    }

    /**
     * Rebuilds the table from the session values stored by list. If list never ran in this
     * session, all three query parameters are null.
     */
    public void retrieveTable(HttpServletRequest request, String tableId,
        TableData table)
    {
        final String projId = (String)request.getSession().getAttribute(
            Util.A_B_C_D("noggiMC"));
        final String factorId = (String)request.getSession().getAttribute(
            Util.A_B_C_D("gabxlxPD"));
        final String factorValue = (String)request.getSession()
            .getAttribute(Util.A_B_C_D("gabxlxQge}p"));

        // A new page handle is made on each call, wrapping the facade resolved for this request.
        ProjPropMapPageHandle pageHandle = new ProjPropMapPageHandle(getVallaTorBoFactor(request));

        // The values are passed in a fixed order: project id, then factor id, then factor value.
        List params = new Vector();
        params.add(projId);
        params.add(factorId);
        params.add(factorValue);

        // Requests a page of up to 50 rows under this encoded table key, passing the request so
        // PageList can read paging state from it.
        List pageRows = PageList.getPageList(pageHandle, request, Util
            .A_B_C_D("QtnjUxjxFi{\\NKLDZCG"),
            50, true, params);

        try
        {
            // Any failure while clearing or filling is logged, leaving the table empty or
            // partly filled.
            table.removeTableRows();
            // Existing rows are cleared first, so a refresh replaces the table's contents rather
            // than appending to them.
            TableDataExchange.initDataFromObjectList(table, pageRows);
        } catch (Exception ex){
            getLogger().error(ex.getMessage(), ex);
        }

    }

    /**
     * Persists edits, then re-reads the current page so the table shows what is now stored. It
     * returns null in every case.
     */
    @SuppressWarnings("unchecked")
    public String saveTableData(HttpServletRequest request, String tableID,
        TableData table)
    {
        // Saving must come first; reloading before it would fetch the state from before the edits.
        this.saveTable(request, table);
        this.retrieveTable(request, tableID, table);
        return null;
    }

    /**
     * Converts rows in one particular encoded status into FrmProjPropMap records, sends them to
     * the facade, then updates row states in the table. A null or empty row list returns at once,
     * before any facade call.
     */
    @SuppressWarnings("unchecked")
    public String saveTable(HttpServletRequest request, TableData table)
    {
        List deleteList = new ArrayList();
        List insertList = new ArrayList();
        List updateList = new ArrayList();
        List rows = table.getTableRows();
        if (rows == null || rows.size() <= 0)
            return null;
        // Each row is checked once. Any of the three lists may stay empty, and the facade is still
        // called with empty lists whenever the table had rows.
        for (int i = 0; i < rows.size(); i++)
        {
            TableRow row = (TableRow) rows.get(i);
            // Only rows whose status matches this key become records; all other rows are skipped
            // here.
            if (row.getRowStatus().equals(Util.A_B_C_D("3")))
            {
                // All seven cell values are copied, so every record sent to the facade carries the
                // factor id, factor value and map factor id alongside the visible fields.
                FrmProjPropMap propMap = new FrmProjPropMap();
                propMap.setFactorID(row.getTableCell(Util.A_B_C_D("gabxlxPD")).getRealValue());
                propMap.setFactorValue(row.getTableCell(Util.A_B_C_D("gabxlxQge}p")).getRealValue());
                propMap.setMapFactorID(row.getTableCell(Util.A_B_C_D("nasFfgsi{AO")).getRealValue());
                propMap.setMapType(row.getTableCell(Util.A_B_C_D("nasX~vd")).getRealValue());
                propMap.setMapLevel(row.getTableCell(Util.A_B_C_D("nasPbtdl")).getRealValue());
                propMap.setMapFactorName(row.getTableCell(Util.A_B_C_D("nasFfgsi{Hlgj")).getRealValue());
                propMap.setIsNew(row.getTableCell(Util.A_B_C_D("jsMgt")).getRealValue());
                
                // Rows flagged as new go to the insert list; otherwise a non-empty map type sends
                // the row to the update list, and an empty or null one to the delete list. A null
                // flag cell value throws here, before the facade is called.
                if (propMap.getIsNew().equals(Util.A_B_C_D("2")))
                    insertList.add(propMap);
                else if ((propMap.getMapType() != null) && (!propMap.getMapType().equals(Util.A_B_C_D(""))))
                    updateList.add(propMap);
                else deleteList.add(propMap);
            }
        }
        // Invoke vallaTorFacade;
        this.getVallaTorBoFactor(request).saveProjPropMap(deleteList, insertList,
            updateList);
        
        // Runs only after the facade call returns. Rows in one encoded status are dropped from the
        // table by id, and every other row is reset to another status.
        for (int i=0; i<rows.size(); i++) 
        {
            TableRow row = (TableRow) rows.get(i);
            if (row.getRowStatus().equals(Util.A_B_C_D("4")))
                table.removeTableRow(row.getRowID());
            else row.setRowStatus(Util.A_B_C_D("1"));
        }
        // Callers get no status string back, whatever was saved.
        return null;
    }

}
