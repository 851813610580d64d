/*
 * Holds eight String values in a mutable bean; each field starts null and is changed only by its
 * setter, and the accessor order differs from the field order without any effect on behaviour.
 */
package com.vallator.domain.dto;

public class FrmProjProp {
    private String modelID;
    private String factorID;
    private String factorName;
    private String factorDBName;
    private String superID;
    private String levelID;
    private String refCodeID;
    private String factorType;

    public FrmProjProp() {
    }

    public String getFactorID() {
        return factorID;
    }

    public void setFactorID(String factorID) {
        this.factorID = factorID;
    }

    public String getFactorName() {
        return factorName;
    }

    public void setFactorName(String factorName) {
        this.factorName = factorName;
    }

    public String getSuperID() {
        return superID;
    }

    public void setSuperID(String superID) {
        this.superID = superID;
    }

    public String getLevelID() {
        return levelID;
    }

    public void setLevelID(String levelID) {
        this.levelID = levelID;
    }

    public String getFactorDBName() {
        return factorDBName;
    }

    public void setFactorDBName(String factorDBName) {
        this.factorDBName = factorDBName;
    }

    public String getModelID() {
        return modelID;
    }

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }

    public String getRefCodeID() {
        return refCodeID;
    }

    /**
     * refCodeID is kept as text with no link to any other object; the bean does not load or check
     * what it refers to.
     */
    public void setRefCodeID(String refCodeID) {
        this.refCodeID = refCodeID;
    }

    public String getFactorType() {
        return factorType;
    }

    /**
     * factorType is free text, and no set of allowed values is enforced here.
     */
    public void setFactorType(String factorType) {
        this.factorType = factorType;
    }
}
