/*
 * The array must be set before the first connect, which reads its length.
 */
package com.appsflyer;

/**
 * The game servers' base URLs.
 */
public class GameServers {
    public static String[] urls;
}
