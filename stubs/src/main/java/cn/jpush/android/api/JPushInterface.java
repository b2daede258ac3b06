// Stands in for the JPush SDK's JPushInterface: no push service; the alias is only remembered.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static String alias;

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
