/*
 * Declares no members; all behaviour comes from VallaTorBaseAction.
 */
package com.vallator.web.action;

public class AttachmentFileTreeAction extends VallaTorBaseAction {
}
