package com.framework.common.page;

import com.ibatis.common.util.PaginatedList;

import java.util.List;

/**
 * Runs one paged query for PageList, with the query's parameters in a list.
 */
public interface IPageHandle {
    /**
     * The rows, split into pages of pageSize rows.
     */
    PaginatedList getPageList(int pageSize, List para);

    /**
     * The number of all rows for the same parameters; PageList puts it in the request.
     */
    int getPageListCount(List para);
}
