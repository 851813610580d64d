/*
 * Carries one node of an attachment tree: its own ID, IDs that tie it to a root and a parent, a
 * level, name, type and size, an optional byte payload, a directory flag and two times. Every
 * field is a plain property with a getter and setter and no checks, so any mix of values is
 * accepted, all nulls included. UtilTest shows that Util.nullToEmpty fills in the null text fields
 * here but leaves the BigDecimal size and the byte array as they are.
 */
package com.vallator.domain.dto;

import java.math.BigDecimal;

/**
 * A file or folder of an attachment, with its place in the tree and, on upload, its content.
 */
public class FrmAttachmentFile {
    private String fileID;
    private String rootID;
    private String superID;
    private String levelID;
    private String fileName;
    private String fileType;
    /**
     * Nullable, and a plain object rather than a number primitive, so a missing size stays null
     * instead of reading as 0.
     */
    private BigDecimal fileSize;
    private byte[] fileData;
    /**
     * Kept as text, not a boolean, and never interpreted in this class, so an unset flag reads as
     * null.
     */
    private String isDir;
    private String createTime;
    private String modifyTime;

    public FrmAttachmentFile() {
    }

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public String getRootID() {
        return rootID;
    }

    public void setRootID(String rootID) {
        this.rootID = rootID;
    }

    public String getSuperID() {
        return superID;
    }

    public void setSuperID(String superID) {
        this.superID = superID;
    }

    public String getLevelID() {
        return levelID;
    }

    public void setLevelID(String levelID) {
        this.levelID = levelID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public BigDecimal getFileSize() {
        return fileSize;
    }

    public void setFileSize(BigDecimal fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this object's
     * content.
     */
    public byte[] getFileData() {
        return fileData;
    }

    /**
     * Stores the caller's array reference, not a copy; later changes to that array show through
     * getFileData.
     */
    public void setFileData(byte[] fileData) {
        this.fileData = fileData;
    }

    public String getIsDir() {
        return isDir;
    }

    public void setIsDir(String isDir) {
        this.isDir = isDir;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }
}
