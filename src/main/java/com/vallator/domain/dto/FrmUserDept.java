/*
 * Bean linking a user ID to a department ID, with the department's name stored beside it; all
 * three are plain nullable strings, and nothing keeps the name in step with the department it
 * names.
 */
package com.vallator.domain.dto;

/**
 * Links a user to a department.
 */
public class FrmUserDept {
    private String userID;
    private String deptID;
    private String deptName;

    public FrmUserDept() {
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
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
}
