/*
 * Saves a new entry in an attachment tree from a multipart form post. The entry is either a
 * directory record or an uploaded file record with its data. It gets a fresh unique file ID and a
 * level ID that the business layer derives from the root and parent IDs. The reply is a set of
 * fixed lines written straight to the response, one set on success and another on any failure.
 * Null is returned so that Struts does not forward.
 */
package com.vallator.web.action;

import com.vallator.domain.dto.FrmAttachmentFile;
import com.vallator.web.form.AttachmentFileForm;
import com.galrotro.common.Util;

import java.io.PrintWriter;
import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

/**
 * 文档新增处理
 */

public class AttachmentFileAddSaveAction extends VallaTorBaseAction {

  protected ActionForward doExecute(ActionMapping mapping,
                                    ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response) throws
      Exception {
    // The content type is set before getWriter so that its encoding applies to every line written
    // below, including the failure lines.
    response.setContentType(Util.A_B_C_D(""));
    PrintWriter out = response.getWriter();
    try {
      AttachmentFileForm attachment = (AttachmentFileForm) form;
      // A form without a multipart handler is treated as a failed upload. The exception is caught
      // below and answered with the failure lines.
      if (form == null ||
          attachment.getMultipartRequestHandler() == null) {
        throw new Exception(Util.A_B_C_D(""));
      }

      String newFileID = super.getVallaTorBoFactor(request).getUtilsDAO().getUniqueID();

      String newLevelID=super.getVallaTorBoFactor(request).getAttachmentFileNewLevelID(attachment.getRootID(),attachment.getSuperID());

      // An isDir value matching this one creates a directory entry, named from the directory-name
      // field and stored without file data, size or type. Any other value is treated as a file
      // upload. A null isDir throws here and ends in the failure reply.
      if (attachment.getIsDir().equals(Util.A_B_C_D(""))) {
        FrmAttachmentFile frmAttachmentFile = new FrmAttachmentFile();
        frmAttachmentFile.setRootID(attachment.getRootID());
        frmAttachmentFile.setFileID(newFileID);
        frmAttachmentFile.setFileName(attachment.getDirName());
        frmAttachmentFile.setIsDir(attachment.getIsDir());
        frmAttachmentFile.setLevelID(newLevelID);
        frmAttachmentFile.setSuperID(attachment.getSuperID());

        super.getVallaTorBoFactor(request).getProjPropDAO().insertAttachmentFile(frmAttachmentFile);

      }
      else {
        FrmAttachmentFile frmAttachmentFile = new FrmAttachmentFile();

        FormFile formFile = attachment.getUploadFile();
        frmAttachmentFile.setRootID(attachment.getRootID());
        frmAttachmentFile.setFileID(newFileID);
        frmAttachmentFile.setFileName(formFile.getFileName());
        frmAttachmentFile.setFileData(formFile.getFileData());
        frmAttachmentFile.setIsDir(attachment.getIsDir());
        frmAttachmentFile.setFileSize(new BigDecimal(formFile.getFileSize()));
        frmAttachmentFile.setFileType(getFileType(formFile.getFileName()));
        frmAttachmentFile.setLevelID(newLevelID);
        frmAttachmentFile.setSuperID(attachment.getSuperID());

        // A file upload is stored with two inserts: the record first, then its data.
        super.getVallaTorBoFactor(request).getProjPropDAO().insertAttachmentFile(frmAttachmentFile);
        super.getVallaTorBoFactor(request).getProjPropDAO().insertAttachmentFileData(frmAttachmentFile);
      }
      out.println(Util.A_B_C_D(""));
      out.println(Util.A_B_C_D(""));
      out.println(Util.A_B_C_D(""));
      out.println(Util.A_B_C_D(""));
      out.println(Util.A_B_C_D(""));

      out.println(Util.A_B_C_D(""));
      out.println(Util.A_B_C_D(""));
      out.println(Util.A_B_C_D(""));
      out.println(Util.A_B_C_D(""));

      out.println(Util.A_B_C_D(""));
    }
    catch (Exception e) {
      // Any exception, including one from either insert, is logged with its toString, and the
      // failure lines are written in place of the success lines.
      getLogger().error(new StringBuffer(Util.A_B_C_D("")).append(e.toString()).toString());

      out.println(Util.A_B_C_D(""));
      out.println(Util.A_B_C_D(""));
      out.println(Util.A_B_C_D(""));
      out.println(Util.A_B_C_D(""));
      out.println(Util.A_B_C_D(""));

      out.println(Util.A_B_C_D(""));
      out.println(Util.A_B_C_D(""));
      out.println(Util.A_B_C_D(""));
    }

    return null;

  }

  /**
   * Returns the text after the last separator. A null name, or a name with no separator, gets the
   * default. A separator at index 6 of a ten-character name gives substring(7), the last three
   * characters, and a trailing separator gives an empty string.
   */
  private final String getFileType(String fileName) {
    String result = Util.A_B_C_D("");
    if (fileName == null) {
      return result;
    }
    int point = fileName.lastIndexOf(Util.A_B_C_D(""));
    if (point >= 0) {
      result = fileName.substring(point + 1);
    }
    return result;
  }
}
