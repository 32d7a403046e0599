/*
 * Debounces clicks using shared static timestamps, with a window of 1000 ms.
 */
package com.solrora.dotdoublehr_v1.util;

/**
 * 判断两次点击的间隔是否在SPACE_TIME毫秒以内
 */

public class NoDoubleClickUtils {
    private static final int SPACE_TIME = 1000;
    private static long lastClickTime;
    private static long lastQuickClickTime;

    public static void initLastClickTime() {
        lastClickTime = 0L;
    }

    public synchronized static boolean isDoubleClick() {
        boolean isClick2;
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) > SPACE_TIME) {
            isClick2 = false;
        } else {
            isClick2 = true;
        }
        // The time is recorded on every call, so a steady run of clicks 500 ms apart keeps
        // returning true.
        lastClickTime = currentTime;
        return isClick2;
    }

    /**
     * 与上次点击间隔不超过SPACE_TIME毫秒时为快速点击(true)；只有非快速点击才记录时间
     */
    public synchronized static boolean isQuickClick() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastQuickClickTime) > SPACE_TIME) {
            // Only a slow click resets the timer, so at most one false is returned per 1000 ms
            // window.
            lastQuickClickTime = currentTime;
            return false;
        }
        return true;
    }
}
