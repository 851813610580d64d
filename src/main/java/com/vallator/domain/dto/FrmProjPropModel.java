/*
 * Groups five String values in a mutable bean; each field starts null and is set or read only
 * through its own accessor pair, with nothing derived from the others.
 */
package com.vallator.domain.dto;

public class FrmProjPropModel {
    private String factorID;
    private String factorValue;
    private String modelID;
    private String isChecked;
    private String modelName;

    public FrmProjPropModel() {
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

    public String getModelID() {
        return modelID;
    }

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }

    public String getIsChecked() {
        return isChecked;
    }

    /**
     * isChecked is stored as any String, including null or empty, and no value is read as true or
     * false here.
     */
    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
}
