/*
 * Static helpers that route work onto the main thread or a single background thread, plus a
 * null-returning JSON string reader. Toast requests become messages on one shared main-looper
 * Handler, so any thread may call them.
 */
package com.baidu.components.api.extra.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class ComUtils implements IBaseComConsts {

	private static final int MESSAGE_TOAST = 1001;
	private static final int MESSAGE_TOAST_LONG = 1002;
	private static Handler sHandler;

	/**
	 * Runs submitted tasks one at a time, in submission order, on one worker thread.
	 */
	protected static Executor sSingleThreadExecutor = Executors
			.newSingleThreadExecutor();

	public static void post(Runnable r) {
		getHandler().post(r);
	}

	public static void postDelayed(Runnable r, long delay) {
		getHandler().postDelayed(r, delay);
	}

	public static Handler getHandler() {
		if (sHandler == null) {
			// Bound to the main looper, so messages are handled on the UI thread whichever thread
			// creates this.
			sHandler = new Handler(Looper.getMainLooper()) {
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case MESSAGE_TOAST:
						Toast.makeText(APP_CONTEXT, msg.obj.toString(),
								Toast.LENGTH_SHORT).show();
						break;
					case MESSAGE_TOAST_LONG:
						Toast.makeText(APP_CONTEXT, msg.obj.toString(),
								Toast.LENGTH_LONG).show();
						break;
					}
				};
			};
		}
		return sHandler;
	}

	public static void toast(String text) {
		// Null or empty text sends no message.
		if (!TextUtils.isEmpty(text)) {
			getHandler().obtainMessage(MESSAGE_TOAST, text).sendToTarget();
		}
	}

	public static void toastLong(String text) {
		if (!TextUtils.isEmpty(text)) {
			getHandler().obtainMessage(MESSAGE_TOAST_LONG, text).sendToTarget();
		}
	}

	public static void runOnSingelThread(Runnable r) {
		sSingleThreadExecutor.execute(r);
	}

	public static String parseString(JSONObject json, String key) {
		String s = null;
		// Returns null here and also when the key is absent or getString fails.
		if (TextUtils.isEmpty(key) || json == null) {
			return s;
		}

		try {
			s = json.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return s;
	}
}
