package com.alibaba.baichuan.android.trade.model;

/**
 * Stand-in for the Taobao trade SDK's open type (not served by any registry): Native asks for the
 * Taobao app. The stand-in hands every page to the system alike.
 */
public enum OpenType {
    Native
}
