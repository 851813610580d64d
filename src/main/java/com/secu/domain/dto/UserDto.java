/*
 * Plain bean holding a user's ID, name and key ID behind getters and setters that store and return
 * the values unchanged; every field stays null until it is set.
 */
package com.secu.domain.dto;

/**
 * A user of the system.
 */
public class UserDto {
    private String userid;
    private String username;
    private String keyID;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getKeyID() {
        return keyID;
    }

    public void setKeyID(String keyID) {
        this.keyID = keyID;
    }
}
