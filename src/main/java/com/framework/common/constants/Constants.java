package com.framework.common.constants;

public class Constants {
    /**
     * The session attribute that holds the signed-in user, a SysUserDto.
     */
    public static final String APP_USERINFO_BEAN = "APP_USERINFO_BEAN";
}
