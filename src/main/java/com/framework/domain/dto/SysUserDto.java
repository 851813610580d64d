package com.framework.domain.dto;

/**
 * The signed-in user, as the session keeps it.
 */
public class SysUserDto {
    private String orgid;

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }
}
