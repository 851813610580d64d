/*
 * Bean pairing a project property value, given by a factor ID and one value of that factor, with
 * an assessment given by ID, name and type. All five fields are nullable strings behind plain
 * accessors. Nothing here checks that the pair is consistent or that the assessment exists.
 */
package com.vallator.domain.dto;

/**
 * Links a project property value to an assessment.
 */
public class FrmProjPropAssess {
    private String factorID;
    /**
     * Read together with factorID; neither field is checked against the other.
     */
    private String factorValue;
    private String assessID;
    private String assessName;
    private String assessType;

    public FrmProjPropAssess() {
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

    public String getAssessID() {
        return assessID;
    }

    public void setAssessID(String assessID) {
        this.assessID = assessID;
    }

    public String getAssessName() {
        return assessName;
    }

    public void setAssessName(String assessName) {
        this.assessName = assessName;
    }

    public String getAssessType() {
        return assessType;
    }

    public void setAssessType(String assessType) {
        this.assessType = assessType;
    }
}
