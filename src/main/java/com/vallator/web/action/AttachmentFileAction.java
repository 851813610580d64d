/*
 * Declares an action that adds nothing to VallaTorBaseAction.
 */
package com.vallator.web.action;

public class AttachmentFileAction extends VallaTorBaseAction {
}
