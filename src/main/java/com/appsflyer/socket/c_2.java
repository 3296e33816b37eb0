/*
 * Holds one public constant, decoded once when the class loads.
 */
package com.appsflyer.socket;

import app.strings.StringDecoder;

public class c_2 {
    public static final String Oi;

    static {
        Oi = StringDecoder.decode(new byte[]{}, "");
    }
}
