package com.alibaba.baichuan.android.trade.model;

/**
 * Stand-in for the Taobao trade SDK's trade result (not served by any registry). No caller reads
 * it.
 */
public class TradeResult {
}
