/*
 * Holds six String values in a mutable bean; every field starts null, and each setter replaces its
 * field with the given value unchanged.
 */
package com.vallator.domain.dto;

public class FrmAttachment {
    private String attachmentID;
    private String isChecked;
    private String attachmentName;
    private String fileRootID;
    private String remark;
    private String levelID;

    /**
     * Until a setter is called, every getter returns null.
     */
    public FrmAttachment() {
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
     * isChecked is a String, not a boolean, so the bean stores whatever text it is given and
     * attaches no true or false meaning to it.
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

    public String getFileRootID() {
        return fileRootID;
    }

    public void setFileRootID(String fileRootID) {
        this.fileRootID = fileRootID;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLevelID() {
        return levelID;
    }

    public void setLevelID(String levelID) {
        this.levelID = levelID;
    }
}
