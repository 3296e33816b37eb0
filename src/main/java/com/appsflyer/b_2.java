package com.appsflyer;

/**
 * The game servers' base URLs.
 */
public class b_2 {
    public static String[] j;
}
