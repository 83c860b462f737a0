package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.android.trade.model.TradeResult;

/**
 * Stand-in for the Taobao trade SDK's result callback (not served by any registry).
 */
public interface AlibcTradeCallback {
    void onTradeSuccess(TradeResult tradeResult);

    void onFailure(int code, String msg);
}
