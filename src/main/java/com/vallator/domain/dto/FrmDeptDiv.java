/*
 * Bundles nine String values in a mutable bean; all start null, and each is changed only by its
 * own setter, which stores the value as given without trimming or checking it.
 */
package com.vallator.domain.dto;

public class FrmDeptDiv {
    private String divID;
    private String divName;
    private String superID;
    private String endFlag;
    private String levelID;
    private String deptID;
    private String divType;
    private String isChecked;
    private String showID;

    public FrmDeptDiv() {
    }
    public String getShowID() {
        return showID;
    }

    public void setShowID(String showID) {
        this.showID = showID;
    }

    public String getDivID() {
        return divID;
    }

    public void setDivID(String divID) {
        this.divID = divID;
    }

    public String getDivName() {
        return divName;
    }

    public void setDivName(String divName) {
        this.divName = divName;
    }

    public String getSuperID() {
        return superID;
    }

    /**
     * superID, levelID and deptID are independent fields; setting one never updates another, so
     * keeping them consistent is up to the code that fills the bean.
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

    public String getLevelID() {
        return levelID;
    }

    public void setLevelID(String levelID) {
        this.levelID = levelID;
    }

    public String getDeptID() {
        return deptID;
    }

    public void setDeptID(String deptID) {
        this.deptID = deptID;
    }

    public String getDivType() {
        return divType;
    }

    public void setDivType(String divType) {
        this.divType = divType;
    }

    public String getIsChecked() {
        return isChecked;
    }

    /**
     * isChecked and endFlag are plain text, and no value is treated as true or false here.
     */
    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }
}
