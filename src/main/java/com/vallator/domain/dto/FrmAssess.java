/*
 * Carries six String values as a mutable bean: each field starts null and is read or written only
 * through its own get/set pair, with no check, trim or conversion of what is stored.
 */
package com.vallator.domain.dto;

public class FrmAssess {
    private String assessID;
    private String assessName;
    private String assessDesc;
    private String formulaDef;
    private String formulaCon;
    private String assessType;

    /**
     * Declared explicitly so the class keeps a public no-arg constructor even if another
     * constructor is added, since Java drops the implicit one once any constructor exists.
     */
    public FrmAssess() {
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

    public String getAssessDesc() {
        return assessDesc;
    }

    public void setAssessDesc(String assessDesc) {
        this.assessDesc = assessDesc;
    }

    public String getFormulaDef() {
        return formulaDef;
    }

    public void setFormulaDef(String formulaDef) {
        this.formulaDef = formulaDef;
    }

    public String getFormulaCon() {
        return formulaCon;
    }

    public void setFormulaCon(String formulaCon) {
        this.formulaCon = formulaCon;
    }

    public String getAssessType() {
        return assessType;
    }

    public void setAssessType(String assessType) {
        this.assessType = assessType;
    }
}
