/*
 * Reads and writes one SharedPreferences file, choosing the typed put or get from the runtime type
 * of the value or default. Anything that is not Integer, Boolean, Float or Long is stored as its
 * toString(). A stored value can only be read back with a default of the same type.
 */
package com.bs.baselib.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static SharedPreferences helper. Values are kept in the file FILE_NAME; the value's type follows
 * the default's type.
 */
public class SP {

    /**
     * Not final: changing it points all later calls at another file, and values already stored
     * stay in the old file.
     */
    public static String FILE_NAME = "Member";

    private static final String CITY_CODE = "cityCode";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types, e.g. a Double, are stored as strings, so they must be read back with a
            // String default.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply() updates memory at once and writes to disk in the background.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        // The default picks the getter: get(ctx, "n", 0) returns an Integer. If the key holds
        // another type, SharedPreferences throws ClassCastException.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Null and String defaults read a string; a default of any other type fails this cast with
        // ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }

    public static void setCityCode(Context context, String code) {
        put(context, CITY_CODE, code);
    }

    public static String getCityCode(Context context) {
        // Returns "" when no city code has been stored.
        return (String) get(context, CITY_CODE, "");
    }
}
