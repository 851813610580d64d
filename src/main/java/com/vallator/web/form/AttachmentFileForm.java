/*
 * Holds the request data for an attachment upload: the uploaded file plus directory and ID
 * strings, each kept as given behind a plain getter and setter pair with no checks or conversion,
 * so Struts can fill the properties by name.
 */
package com.vallator.web.form;

import com.framework.web.form.BaseActionForm;

import org.apache.struts.upload.FormFile;

public class AttachmentFileForm extends BaseActionForm {
    /**
     * file
     */
    private FormFile uploadFile;
    /**
     * dir
     */
    private String isDir;
    /**
     * No check ties dirName to isDir; both are stored independently, exactly as received.
     */
    private String dirName;
    /**
     * 所属主表
     */
    private String rootID;
    /**
     * 预留字段
     */
    private String fileID;
    /**
     * 父ID
     */
    private String superID;

    /**
     * Returns null until setUploadFile has been called.
     */
    public FormFile getUploadFile() {
        return uploadFile;
    }

    public String getIsDir() {
        return isDir;
    }

    public void setIsDir(String isDir) {
        this.isDir = isDir;
    }


    public void setUploadFile(FormFile uploadFile) {
        this.uploadFile = uploadFile;
    }

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public String getRootID() {
        return rootID;
    }

    public void setRootID(String rootID) {
        this.rootID = rootID;
    }

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public String getSuperID() {
        return superID;
    }

    public void setSuperID(String superID) {
        this.superID = superID;
    }
}
