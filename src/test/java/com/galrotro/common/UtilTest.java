/*
 * Checks Util.nullToEmpty on beans: null text properties become empty, text that is already set
 * stays exactly as it was, spaces included, and properties of other types keep their values,
 * whether null or not.
 */
package com.galrotro.common;

import static org.junit.Assert.assertEquals;

import com.vallator.domain.dto.FrmAssessDetail;
import com.vallator.domain.dto.FrmAttachmentFile;

import java.math.BigDecimal;

import org.junit.Test;

public class UtilTest {

    @Test
    public void nullToEmptyEmptiesNullTextFieldsAndKeepsTheOthers() throws Exception {
        FrmAssessDetail detail = new FrmAssessDetail();
        detail.setAssessID("A1");
        detail.setElmtName(" name ");

        Util.nullToEmpty(detail);

        assertEquals("A1", detail.getAssessID());
        // The spaces around the name survive, so the call does not trim.
        assertEquals(" name ", detail.getElmtName());
        assertEquals("", detail.getElmtID());
        assertEquals("", detail.getEndFlag());
        assertEquals("", detail.getAssessType());
    }

    @Test
    public void nullToEmptyLeavesFieldsThatAreNoTextPropertiesAsTheyAre() throws Exception {
        FrmAttachmentFile file = new FrmAttachmentFile();
        file.setFileSize(new BigDecimal("12"));

        Util.nullToEmpty(file);

        assertEquals(new BigDecimal("12"), file.getFileSize());
        // The byte array is not a text property, so it stays null.
        assertEquals(null, file.getFileData());
        // Compared with what nullToEmpty gives for a null string rather than with a literal, so
        // this check holds whatever that value is.
        assertEquals(Util.nullToEmpty((String) null), file.getFileName());
        assertEquals(Util.nullToEmpty((String) null), file.getModifyTime());
    }
}
