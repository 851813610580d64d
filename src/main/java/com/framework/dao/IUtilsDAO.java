package com.framework.dao;

public interface IUtilsDAO {
    /**
     * A new id, unique among all that it gives.
     */
    String getUniqueID();
}
