/*
 * Plain static fields, read and written directly by any code in the process.
 */
package com.bs.baselib.utils;

/**
 * The located province/city/district (written by the home screen from the location fix) and the
 * city name used for the home requests. "" until known.
 */
public class Constant {
    public static String province = "";
    public static String city = "";
    public static String district = "";
    public static String CITY = "";
}
