/*
 * Debounces input with static millisecond timestamps, one per kind of check. isFastClick and
 * isFastClickWithin share lastClickTime, so calling one shifts the other's window.
 */
package com.solraren.component.utils;

public class ClickThrottle {

    public static long lastClickTime;

    public static long lastDoubleClickTime;

    public static long lastTapTime;

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        // A true result leaves lastClickTime unchanged, so the window counts from the last
        // accepted click: clicks at 0, 500 and 900 ms give false, true, false. A gap of 0 or less
        // counts as not fast.
        if (0 < timeInterval && timeInterval < 800) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }


    public static boolean isFastClickWithin(long delayMills) {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        if (0 < timeInterval && timeInterval < delayMills) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public static boolean isFastTapWithin(long delayMills) {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastTapTime;
        if (0 < timeInterval && timeInterval < delayMills) {
            return true;
        }
        lastTapTime = currentTime;
        return false;
    }

    /**
     * Same rule, with a fixed 250 ms window and its own timestamp.
     */
    public static boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastDoubleClickTime;
        if (0 < timeInterval && timeInterval < 250) {
            return true;
        }
        lastDoubleClickTime = currentTime;
        return false;
    }
}
