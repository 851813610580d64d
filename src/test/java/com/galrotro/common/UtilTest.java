package com.galrotro.common;

import static org.junit.Assert.assertEquals;

import com.vallator.domain.dto.FrmAssessDetail;

import org.junit.Test;

public class UtilTest {

    @Test
    public void nullToEmptyEmptiesNullTextFieldsAndKeepsTheOthers() throws Exception {
        FrmAssessDetail detail = new FrmAssessDetail();
        detail.setAssessID("A1");
        detail.setElmtName(" name ");

        Util.nullToEmpty(detail);

        assertEquals("A1", detail.getAssessID());
        assertEquals(" name ", detail.getElmtName());
        assertEquals("", detail.getElmtID());
        assertEquals("", detail.getEndFlag());
        assertEquals("", detail.getAssessType());
    }
}
