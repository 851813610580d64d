/*
 * Holds seven String values in a mutable bean; the fields start null and are set one by one
 * through their setters, which store each value as given.
 */
package com.vallator.domain.dto;

public class FrmVallaTorRefCode {
    private String refCodeID;
    private String refCodeName;
    private String content;
    private String refCodeDBName;
    private String isDiv;
    private String isLevel;
    private String superID;

    public FrmVallaTorRefCode() {
    }

    public String getRefCodeID() {
        return refCodeID;
    }

    public void setRefCodeID(String refCodeID) {
        this.refCodeID = refCodeID;
    }

    public String getRefCodeName() {
        return refCodeName;
    }

    public void setRefCodeName(String refCodeName) {
        this.refCodeName = refCodeName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRefCodeDBName() {
        return refCodeDBName;
    }

    public void setRefCodeDBName(String refCodeDBName) {
        this.refCodeDBName = refCodeDBName;
    }

    public String getIsDiv() {
        return isDiv;
    }

    /**
     * isDiv and isLevel are text fields, not booleans, so the bean accepts any value and gives
     * none of them a true or false meaning.
     */
    public void setIsDiv(String isDiv) {
        this.isDiv = isDiv;
    }

    public String getIsLevel() {
        return isLevel;
    }

    public void setIsLevel(String isLevel) {
        this.isLevel = isLevel;
    }

    public String getSuperID() {
        return superID;
    }

    /**
     * superID is stored independently of refCodeID, and nothing here checks that the two differ.
     */
    public void setSuperID(String superID) {
        this.superID = superID;
    }
}
