/*
 * Carries five String values in a mutable bean whose fields start null and are replaced only
 * through their setters, with no checks on what is stored.
 */
package com.vallator.domain.dto;

public class FrmProjPropAtt {
    private String factorID;
    private String factorValue;
    private String attachmentID;
    private String isChecked;
    private String attachmentName;

    public FrmProjPropAtt() {
    }

    public String getFactorID() {
        return factorID;
    }

    public void setFactorID(String factorID) {
        this.factorID = factorID;
    }

    public String getFactorValue() {
        return factorValue;
    }

    public void setFactorValue(String factorValue) {
        this.factorValue = factorValue;
    }

    public String getAttachmentID() {
        return attachmentID;
    }

    public void setAttachmentID(String attachmentID) {
        this.attachmentID = attachmentID;
    }

    public String getIsChecked() {
        return isChecked;
    }

    /**
     * isChecked holds text rather than a boolean, so any value, including null or empty, is
     * accepted and returned unchanged.
     */
    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }
}
