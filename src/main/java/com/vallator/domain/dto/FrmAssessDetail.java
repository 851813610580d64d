/*
 * Holds five String values in a mutable bean whose fields all start null and change only through
 * their setters; it holds no reference to any other bean, only these Strings.
 */
package com.vallator.domain.dto;

public class FrmAssessDetail {
    private String assessID;
    private String elmtID;
    private String elmtName;
    private String endFlag;
    private String assessType;

    public FrmAssessDetail() {
    }

    public String getAssessID() {
        return assessID;
    }

    public void setAssessID(String assessID) {
        this.assessID = assessID;
    }

    public String getElmtID() {
        return elmtID;
    }

    public void setElmtID(String elmtID) {
        this.elmtID = elmtID;
    }

    public String getElmtName() {
        return elmtName;
    }

    public void setElmtName(String elmtName) {
        this.elmtName = elmtName;
    }

    public String getEndFlag() {
        return endFlag;
    }

    /**
     * Any String is stored, including null or empty, and nothing here limits endFlag to particular
     * values.
     */
    public void setEndFlag(String endFlag) {
        this.endFlag = endFlag;
    }

    public String getAssessType() {
        return assessType;
    }

    public void setAssessType(String assessType) {
        this.assessType = assessType;
    }
}
