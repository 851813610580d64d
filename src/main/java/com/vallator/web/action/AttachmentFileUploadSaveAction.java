/*
 * Handles an attachment upload by copying the form's root ID and file ID, plus the uploaded file's
 * name, bytes, size and extension, into a FrmAttachmentFile. It then makes three DAO calls in
 * fixed order: update the record's attributes, delete its stored file data, insert the new data.
 * The reply is written straight to the servlet writer, with one set of lines on success and
 * another in the catch block. The method returns null, so Struts performs no forward.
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

public class AttachmentFileUploadSaveAction  extends VallaTorBaseAction {

	protected ActionForward doExecute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// 响应头的设置
		response.setContentType(Util.A_B_C_D(""));

		// 得到输出流
		PrintWriter out = response.getWriter();

		// Failures from the input check, the form and the DAO calls all land in the catch below,
		// which logs them and writes the failure lines; nothing is rethrown, so the client gets
		// written output instead of a servlet error.
		try {
			AttachmentFileForm fileForm = (AttachmentFileForm) form;
			// 检查文件input
			if (form == null || fileForm.getMultipartRequestHandler() == null) {
				throw new Exception(Util.A_B_C_D(""));
			}

			// 逻辑处理
			FrmAttachmentFile attachmentFile = new FrmAttachmentFile();
			FormFile formFile = fileForm.getUploadFile();

			attachmentFile.setRootID(fileForm.getRootID());
			attachmentFile.setFileID(fileForm.getFileID());
			attachmentFile.setFileName(formFile.getFileName());
			attachmentFile.setFileData(formFile.getFileData());
			// getFileSize returns an int byte count, so the BigDecimal always holds a whole
			// number.
			attachmentFile.setFileSize(new BigDecimal(formFile.getFileSize()));
			attachmentFile.setFileType(getFileType(formFile.getFileName()));

			// update remaining attributes
			getVallaTorBoFactor(request).getProjPropDAO().updateAttachmentFile(
					attachmentFile);

			// delete old content
			getVallaTorBoFactor(request).getProjPropDAO()
					.deleteAttachmentFileData(attachmentFile);

			// save new content
			getVallaTorBoFactor(request).getProjPropDAO()
					.insertAttachmentFileData(attachmentFile);

			// 返回到图形界面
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
		} catch (Exception e) {
			getLogger().error(Util.A_B_C_D("") + e.toString());

			out.println(Util.A_B_C_D(""));
			out.println(Util.A_B_C_D(""));
			out.println(Util.A_B_C_D(""));
			out.println(Util.A_B_C_D(""));
			out.println(Util.A_B_C_D(""));
			out.println(Util.A_B_C_D(""));
			out.println(Util.A_B_C_D(""));
			out.println(Util.A_B_C_D(""));

		}
		// Returning null tells Struts the response has already been written, so no forward is
		// looked up.
		return null;
	}

	/**
	 * 得到文件的扩展名
	 */
	private final String getFileType(String fileName) {
		String fileType = null;
		// A null name yields a fixed value instead of throwing from lastIndexOf.
		if (fileName == null)
			return Util.A_B_C_D("");
		// lastIndexOf finds the final occurrence, so for a name holding the separator several
		// times only the text after the last one is kept; idx + 1 skips exactly one character at
		// that position.
		int idx = fileName.lastIndexOf(Util.A_B_C_D(""));
		if (idx >= 0) {
			fileType = fileName.substring(idx + 1);
		} else {
			fileType = Util.A_B_C_D("");
		}

		return fileType;
	}

}
