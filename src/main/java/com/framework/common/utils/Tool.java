/*
 * Escapes text for XML attribute values and element text, as TableDataImpl uses it.
 */
package com.framework.common.utils;

public class Tool {

    /**
     * The text with the five characters that XML reserves written as entities; null gives "".
     */
    public static String escapeForXML(String text) {
        if (text == null) {
            return "";
        }
        // Sized to the input length; it grows past that when entities are added.
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // For example, a<b gives a&lt;b, and a lone apostrophe gives &apos;.
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
