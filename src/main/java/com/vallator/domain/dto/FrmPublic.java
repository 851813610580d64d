/*
 * Bean for one row of a shared code table: a type by ID and name, a key within it by ID and name,
 * a remark, four spare text fields and a checked flag. Each field is a string behind a plain
 * accessor pair, and nothing is validated. The action tests load lists of these with every field
 * left null into table pages, so a row can be built from an empty object.
 */
package com.vallator.domain.dto;

/**
 * A row of a shared code table: a key and its name under a type, with reserved fields.
 */
public class FrmPublic {
    private String typeID;
    private String typeName;
    private String keyID;
    private String keyName;
    private String remark;
    /**
     * Four spare text columns with no meaning given in this class; their accessors keep the
     * underscore, so code that reads bean properties by name has to use res_1 to res_4 exactly as
     * written.
     */
    private String res_1;
    private String res_2;
    private String res_3;
    private String res_4;
    /**
     * Stored as text rather than a boolean, so an unset value reads as null, not false.
     */
    private String isChecked;

    public FrmPublic() {
    }

    public String getTypeID() {
        return typeID;
    }

    public void setTypeID(String typeID) {
        this.typeID = typeID;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getKeyID() {
        return keyID;
    }

    public void setKeyID(String keyID) {
        this.keyID = keyID;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRes_1() {
        return res_1;
    }

    public void setRes_1(String res_1) {
        this.res_1 = res_1;
    }

    public String getRes_2() {
        return res_2;
    }

    public void setRes_2(String res_2) {
        this.res_2 = res_2;
    }

    public String getRes_3() {
        return res_3;
    }

    public void setRes_3(String res_3) {
        this.res_3 = res_3;
    }

    public String getRes_4() {
        return res_4;
    }

    public void setRes_4(String res_4) {
        this.res_4 = res_4;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }
}
