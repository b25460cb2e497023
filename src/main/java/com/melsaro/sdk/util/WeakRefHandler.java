/*
 * A Handler that passes each message to a Callback held only by a weak reference, so queued
 * messages do not keep the callback alive. Once the callback is collected, messages are dropped.
 */
package com.melsaro.sdk.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakRefHandler extends Handler {
	public WeakReference<Callback> callbackRef;

	public WeakRefHandler(Callback callback) {
		this.callbackRef = new WeakReference<>(callback);
	}

	/**
	 * Same as above, but messages are handled on the given looper instead of the current thread's.
	 */
	public WeakRefHandler(Callback callback, Looper looper) {
		super(looper);
		this.callbackRef = new WeakReference<>(callback);
	}

	@Override
	public void handleMessage(Message msg) {
		Callback callback = this.callbackRef != null ? this.callbackRef.get() : null;
		if (callback != null) {
			callback.handleMessage(msg);
		}
	}
}
