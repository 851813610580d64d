/*
 * Keeps eight String values in a mutable bean; each field starts null and is set and read one at a
 * time through its accessors, with no step that ties superID, lvlID or endFlag to each other.
 */
package com.vallator.domain.dto;

public class FrmAssessElmt {
    private String elmtID;
    private String elmtName;
    private String elmtDesc;
    private String superID;
    private String endFlag;
    private String lvlID;
    private String selType;
    private String assessType;

    public FrmAssessElmt() {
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

    public String getElmtDesc() {
        return elmtDesc;
    }

    public void setElmtDesc(String elmtDesc) {
        this.elmtDesc = elmtDesc;
    }

    public String getSuperID() {
        return superID;
    }

    /**
     * superID is stored only as text and is never compared with elmtID or any other field, so
     * equal or empty values are accepted.
     */
    public void setSuperID(String superID) {
        this.superID = superID;
    }

    public String getEndFlag() {
        return endFlag;
    }

    public void setEndFlag(String endFlag) {
        this.endFlag = endFlag;
    }

    public String getLvlID() {
        return lvlID;
    }

    public void setLvlID(String lvlID) {
        this.lvlID = lvlID;
    }

    public String getSelType() {
        return selType;
    }

    public void setSelType(String selType) {
        this.selType = selType;
    }

    public String getAssessType() {
        return assessType;
    }

    public void setAssessType(String assessType) {
        this.assessType = assessType;
    }
}
