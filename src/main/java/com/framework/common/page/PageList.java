package com.framework.common.page;

import com.ibatis.common.util.PaginatedList;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class PageList {

    /**
     * The page of rows that the request asks for under pageKey, counted from 1; the first page when
     * it asks for none. With count, the number of all rows is put in the request under pageKey.
     */
    public static List getPageList(IPageHandle handle, HttpServletRequest request, String pageKey,
                                   int pageSize, boolean count, List para) {
        String page = request.getParameter(pageKey);
        // A page value that is not a number throws NumberFormatException.
        int pageNo = page == null || page.trim().length() == 0 ? 1 : Integer.parseInt(page.trim());
        if (count) {
            // Stored under the same name as the page parameter, as an Integer attribute.
            request.setAttribute(pageKey, Integer.valueOf(handle.getPageListCount(para)));
        }
        PaginatedList list = handle.getPageList(pageSize, para);
        // PaginatedList counts pages from 0, so a request for page 3 goes to gotoPage(2).
        list.gotoPage(pageNo - 1);
        return list;
    }
}
