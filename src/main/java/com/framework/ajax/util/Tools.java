package com.framework.ajax.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.UUID;

public class Tools {

    /**
     * A new id on each call: 32 hexadecimal digits.
     */
    public static String getUniqueID() {
        // A UUID has 36 characters with four hyphens; removing the hyphens leaves 32 hexadecimal
        // digits.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Text that the page sent percent-encoded as UTF-8 bytes, decoded; null stays null.
     */
    public static String byteDecode(String text) throws UnsupportedEncodingException {
        // URLDecoder also turns '+' into a space.
        return text == null ? null : URLDecoder.decode(text, "UTF-8");
    }
}
