// Stand-in for the com.advance ad aggregator's utility class (host SDK): runs a block on the main thread.
package com.advance.utils;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class AdvanceUtil {
    public static void switchMainThread(Function0<Unit> block) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block.invoke();
        } else {
            new Handler(Looper.getMainLooper()).post(block::invoke);
        }
    }
}
