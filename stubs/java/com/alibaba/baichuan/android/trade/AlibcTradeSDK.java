package com.alibaba.baichuan.android.trade;

/**
 * Stand-in for the Taobao trade SDK's entry class (not served by any registry). The stand-in holds
 * no resources, so there is nothing to release.
 */
public class AlibcTradeSDK {
    public static void destory() {
    }
}
