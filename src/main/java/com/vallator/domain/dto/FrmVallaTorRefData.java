package com.vallator.domain.dto;

/**
 * One code of a reference code table, as a node of its tree.
 */
public class FrmVallaTorRefData {
    private String codeID;
    private String codeName;
    /**
     * Text like the other fields; this class keeps no rule tying it to whether other codes sit
     * under this one.
     */
    private String endFlag;

    public FrmVallaTorRefData() {
    }

    public String getCodeID() {
        return codeID;
    }

    public void setCodeID(String codeID) {
        this.codeID = codeID;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getEndFlag() {
        return endFlag;
    }

    public void setEndFlag(String endFlag) {
        this.endFlag = endFlag;
    }
}
