package com.vallator.domain.logic;

import com.galrotro.common.Util;
import com.framework.common.page.IPageHandle;
import com.ibatis.common.util.PaginatedList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paging adapter that reads its three filters from the list by position.
 */
public class ProjPropMapPageHandle implements IPageHandle {
    IVallaTorFacade vallaTorManager;

    public ProjPropMapPageHandle(IVallaTorFacade vallaTorManager) {
        this.vallaTorManager = vallaTorManager;
    }

    /**
     * para must hold at least three String entries, in the order project id, factor id and factor
     * value. A shorter list throws, and an entry that is not a String fails the cast.
     */
    public PaginatedList getPageList(int pageSize, List para) {
        String projId = (String) para.get(0);
        String factorId = (String) para.get(1);
        String factorValue = (String) para.get(2);

        // The keys are built through Util.A_B_C_D, so they must match what the paged query
        // expects.
        Map param = new HashMap(3);
        param.put(Util.A_B_C_D("noggiMC"), projId);
        param.put(Util.A_B_C_D("gabxlxPD"), factorId);
        param.put(Util.A_B_C_D("gabxlxQge}p"), factorValue);

        return vallaTorManager.getProjPropDAO()
                            .getProjPropMapPageList(pageSize, param);
    }

    /**
     * Builds the same three keys as getPageList, so the total count agrees with the pages
     * returned.
     */
    public int getPageListCount(List para) {
        String projId = (String) para.get(0);
        String factorId = (String) para.get(1);
        String factorValue = (String) para.get(2);

        Map param = new HashMap(3);
        param.put(Util.A_B_C_D("noggiMC"), projId);
        param.put(Util.A_B_C_D("gabxlxPD"), factorId);
        param.put(Util.A_B_C_D("gabxlxQge}p"), factorValue);

        return vallaTorManager.getProjPropDAO().getProjPropMapCount(param);
    }
}
