package com.galrotro.common;

import java.lang.reflect.Method;

/**
 * Calls a bean's methods by name.
 */
public class Reflection {

    /**
     * Calls the bean's public method of this name that takes these arguments, and gives what it
     * returns.
     *
     * @throws NoSuchMethodException when the bean has no such method
     */
    public Object invokeMethod(Object bean, String methodName, Object[] args) throws Exception {
        Method[] methods = bean.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            // A method fits when its name matches and accepts() takes the arguments; the first fit
            // in the order getMethods lists them is the one called.
            if (methods[i].getName().equals(methodName) && accepts(methods[i].getParameterTypes(), args)) {
                return methods[i].invoke(bean, args);
            }
        }
        throw new NoSuchMethodException(bean.getClass().getName() + "." + methodName);
    }

    private static boolean accepts(Class[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // A null argument fits any parameter type, so only non-null arguments are checked
            // against the declared types.
            if (args[i] != null && !types[i].isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
