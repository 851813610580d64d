package com.framework.common.utils;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Hands out the business object that the web application's Spring context holds under one name.
 */
public class BusinessObjFactory {
    private final ServletContext servletContext;
    private final String beanName;

    public BusinessObjFactory(ServletContext servletContext, String beanName) {
        this.servletContext = servletContext;
        this.beanName = beanName;
    }

    public Object getBusinessObj(HttpServletRequest request) {
        // The context is looked up on each call. This throws IllegalStateException when the
        // application has no Spring context, and getBean throws when no bean has the name.
        return WebApplicationContextUtils.getRequiredWebApplicationContext(servletContext).getBean(beanName);
    }
}
