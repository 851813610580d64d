/*
 * Hands out ids from Tools.getUniqueID, a random UUID without dashes.
 */
package com.framework.dao;

import com.framework.ajax.util.Tools;

public class UtilsDAO implements IUtilsDAO {
    public String getUniqueID() {
        return Tools.getUniqueID();
    }
}
