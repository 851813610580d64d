package com.framework.web.form;

import org.apache.struts.action.ActionForm;

/**
 * The base of the application's Struts forms.
 */
public abstract class BaseActionForm extends ActionForm {
}
