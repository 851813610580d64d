/*
 * Bean for one department: its ID, its name and a text end flag, each behind a plain getter and
 * setter with no validation.
 */
package com.vallator.domain.dto;

/**
 * A department of the department tree.
 */
public class FrmDept {
    private String deptID;
    private String deptName;
    /**
     * Kept as text and not interpreted here, so an unset flag is null rather than false.
     */
    private String endFlag;

    public FrmDept() {
    }

    public String getDeptID() {
        return deptID;
    }

    public void setDeptID(String deptID) {
        this.deptID = deptID;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getEndFlag() {
        return endFlag;
    }

    public void setEndFlag(String endFlag) {
        this.endFlag = endFlag;
    }
}
