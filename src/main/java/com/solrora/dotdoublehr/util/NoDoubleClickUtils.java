package com.solrora.dotdoublehr.util;

/**
 * 判断两次点击的间隔是否在SPACE_TIME毫秒以内
 */

public class NoDoubleClickUtils {
    private static final int SPACE_TIME = 1000;
    private static long lastClickTime;

    /**
     * Resetting to 0 makes the next isDoubleClick return false.
     */
    public static void initLastClickTime() {
        lastClickTime = 0L;
    }

    public synchronized static boolean isDoubleClick() {
        boolean isClick2;
        long currentTime = System.currentTimeMillis();
        // Only a gap strictly over 1000 ms counts as a new click.
        if ((currentTime - lastClickTime) > SPACE_TIME) {
            isClick2 = false;
        } else {
            isClick2 = true;
        }
        // Updated even on a double click, so clicks every 900 ms keep counting as doubles.
        lastClickTime = currentTime;
        return isClick2;
    }
}
