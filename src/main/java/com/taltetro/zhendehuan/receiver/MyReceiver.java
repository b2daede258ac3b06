/*
 * Receives push-service broadcasts, logs their extras and, when a notification is opened, routes
 * the user to the news list. onReceive branches on the intent action, and each branch reads its
 * values from the same extras bundle. Only the opened-notification branch navigates. printBundle
 * builds the log text by reading each extra with the getter its key needs and by expanding the
 * JSON extra into one line per JSON key.
 */
package com.taltetro.zhendehuan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.github.mzule.activityrouter.router.Routers;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	public static int badgeCount = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
			Log.d(TAG, "自定义通知");
		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			try {
				new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

			Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
			try {
				JSONObject jSONObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
				String type = jSONObject.getString("type");
				// A type of 1 or 2 is appended to the route, so type 2 opens NewsListAct/2, and
				// any other value opens the route with no type. A missing type key throws
				// JSONException, which is caught below, so no screen opens.
				if ("1".equals(type)) {
					Routers.open(context, "jiashang://NewsListAct/" + type);
				} else if ("2".equals(type)) {
					Routers.open(context, "jiashang://NewsListAct/" + type);
				} else {
					Routers.open(context, "jiashang://NewsListAct/");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	//打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// These two keys are read with getInt and getBoolean; every other key except the extra is
		// read as a string.
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				// An empty extra string is skipped with an info log. An extra that fails to parse
				// is logged as an error and adds no lines.
				if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it = json.keys();

					while (it.hasNext()) {
						String myKey = it.next();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " + json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Log.e(TAG, "Get message extra JSON error!");
				}
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
}
