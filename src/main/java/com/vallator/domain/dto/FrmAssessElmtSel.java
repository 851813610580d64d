/*
 * Mutable bean with four text fields and two int fields, each behind a getter and setter that
 * neither check nor convert. The text fields start as null. The ints start at 0, so a score or
 * show order that was never set reads as 0 rather than as missing. TableDataExchangeTest fills
 * table rows from these beans by property name.
 */
package com.vallator.domain.dto;

/**
 * One choice of an assessment element, with its score and its place in the list.
 */
public class FrmAssessElmtSel {
    private String selID;
    private String elmtID;
    private String selName;
    private String assessType;
    /**
     * Primitive, so an unset score is 0 and can't be told apart from a real score of 0.
     */
    private int score;
    private int showOrder;

    public FrmAssessElmtSel() {
    }

    public String getSelID() {
        return selID;
    }

    public void setSelID(String selID) {
        this.selID = selID;
    }

    public String getElmtID() {
        return elmtID;
    }

    public void setElmtID(String elmtID) {
        this.elmtID = elmtID;
    }

    public String getSelName() {
        return selName;
    }

    public void setSelName(String selName) {
        this.selName = selName;
    }

    public String getAssessType() {
        return assessType;
    }

    public void setAssessType(String assessType) {
        this.assessType = assessType;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(int showOrder) {
        this.showOrder = showOrder;
    }
}
