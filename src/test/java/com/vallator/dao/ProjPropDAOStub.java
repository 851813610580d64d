package com.vallator.dao;

import com.framework.common.utils.BusinessObjFactory;
import com.vallator.domain.logic.VallaTorImpl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * An IProjPropDAO for tests. Each call is recorded by method name and answered from
 * {@link #answers}: an Iterator gives its next item, a Throwable is thrown, anything else is
 * returned; a call with no answer gives an empty list or null.
 */
public class ProjPropDAOStub implements InvocationHandler {
    public final Map answers = new HashMap();
    public final List calls = new ArrayList();

    /** The facade over this DAO, handed out as the program's business object factory does. */
    public final VallaTorImpl facade = new VallaTorImpl();

    public ProjPropDAOStub() {
        // The proxy sends every IProjPropDAO call to invoke below.
        facade.setProjPropDAO((IProjPropDAO) Proxy.newProxyInstance(
            IProjPropDAO.class.getClassLoader(), new Class[] {IProjPropDAO.class}, this));
    }

    public BusinessObjFactory factory() {
        // Ignores the request and always hands out the same facade, so an action using this
        // factory reaches this stub.
        return new BusinessObjFactory(null, null) {
            public Object getBusinessObj(HttpServletRequest request) {
                return facade;
            }
        };
    }

    /** The tables that a page keeps in the session, its only attribute there. */
    public static Map sessionTables(HttpServletRequest request) {
        HttpSession session = request.getSession();
        // Takes the first attribute name, so the session must hold only the page's tables; with
        // more attributes, which one is picked is not fixed.
        return (Map) session.getAttribute((String) session.getAttributeNames().nextElement());
    }

    public int count(String methodName) {
        return Collections.frequency(calls, methodName);
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        calls.add(method.getName());
        Object answer = answers.get(method.getName());
        // An Iterator answer gives one item per call, so a method can answer differently on later
        // calls; a call past its end throws NoSuchElementException.
        if (answer instanceof Iterator) {
            answer = ((Iterator) answer).next();
        }
        if (answer instanceof Throwable) {
            throw (Throwable) answer;
        }
        // Only a List return type gets an empty list; any other type gets null, which fails for a
        // primitive return when the proxy unboxes it.
        if (answer == null && method.getReturnType() == List.class) {
            return new ArrayList();
        }
        return answer;
    }
}
