/*
 * Holds two server base addresses and the shared page size of twenty.
 */
package com.calvitix.runing.http;

/**
 * desc  : 常量
 */

public final class Constants {
    public static final String URL = "https://www.running-app.example/";
    public static final String URL2 = "http://203.0.113.10:10880";
    public static final int PAGESIZE= 20;


}
