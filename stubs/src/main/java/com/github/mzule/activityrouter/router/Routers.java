// Stands in for mzule ActivityRouter's Routers: opens the activity registered for "scheme://host/path/...".
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class Routers {
    private static final Map<String, Class<? extends Activity>> activities = new TreeMap<>(Collections.reverseOrder());
    private static final Map<String, ExtraTypes> extraTypes = new TreeMap<>();
    private static boolean initialized;

    // Formats are kept sorted descending; the first registration of a format wins.
    static void map(String format, Class<? extends Activity> activity, MethodInvoker method, ExtraTypes types) {
        if (!activities.containsKey(format)) {
            activities.put(format, activity);
            extraTypes.put(format, types);
        }
    }

    public static boolean open(Context context, String url) {
        return open(context, url, -1);
    }

    public static boolean openForResult(Activity activity, String url, int requestCode) {
        return open(activity, url, requestCode);
    }

    private static boolean open(Context context, String url, int requestCode) {
        if (!initialized) {
            RouterInit.init();
            initialized = true;
        }
        String path = url.replaceFirst("^[^:/]*://", "");
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        String[] segments = path.split("/", -1);
        for (Map.Entry<String, Class<? extends Activity>> entry : activities.entrySet()) {
            Intent intent = match(entry.getKey(), segments);
            if (intent == null) {
                continue;
            }
            intent.setClass(context, entry.getValue());
            if (requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
            return true;
        }
        return false;
    }

    // An Intent holding the ":name" segments as String extras, or null when the format does not match.
    private static Intent match(String format, String[] segments) {
        String[] parts = format.split("/", -1);
        if (parts.length != segments.length) {
            return null;
        }
        Intent intent = new Intent();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].startsWith(":")) {
                // Every ":name" value goes in as a String extra. The library's ExtraTypes can also
                // give int, long, boolean and other typed extras.
                intent.putExtra(extraTypes.get(format).keyOf(parts[i].substring(1)), segments[i]);
            } else if (!parts[i].equals(segments[i])) {
                return null;
            }
        }
        return intent;
    }
}
