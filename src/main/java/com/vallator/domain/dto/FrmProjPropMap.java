/*
 * Holds seven String values in a mutable bean; fields start null and are read and written through
 * get/set pairs, and only setMapFactorID uses a parameter name that differs from the field it
 * writes.
 */
package com.vallator.domain.dto;

public class FrmProjPropMap {
    private String factorID;
    private String factorValue;
    private String mapFactorID;
    private String mapType;
    private String mapLevel;
    private String mapFactorName;
    private String isNew;    

    public FrmProjPropMap() {
    }

    public String getFactorID() {
        return factorID;
    }

    public void setFactorID(String factorID) {
        this.factorID = factorID;
    }

    public String getFactorValue() {
        return factorValue;
    }

    public void setFactorValue(String factorValue) {
        this.factorValue = factorValue;
    }

    public String getMapFactorID() {
        return mapFactorID;
    }

    /**
     * The parameter is named factorID but it is written to mapFactorID; the factorID field is left
     * unchanged, so calling this never alters what getFactorID returns.
     */
    public void setMapFactorID(String factorID) {
        this.mapFactorID = factorID;
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public String getMapLevel() {
        return mapLevel;
    }

    public void setMapLevel(String mapLevel) {
        this.mapLevel = mapLevel;
    }

    public String getMapFactorName() {
        return mapFactorName;
    }

    public void setMapFactorName(String mapFactorName) {
        this.mapFactorName = mapFactorName;
    }

    public String getIsNew() {
        return isNew;
    }

    /**
     * isNew is text, not a boolean, and the bean gives no meaning to its values.
     */
    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }  
}
