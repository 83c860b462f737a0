package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;

/**
 * Stand-in for the Taobao trade SDK's page opener (not served by any registry). Every open type
 * hands the page's URL to the system as a VIEW intent; no trade is completed here, so only a
 * failure to open, or a page without a link, is reported to the callback.
 */
public class AlibcTrade {
    public static void show(Activity activity, AlibcBasePage page, OpenType openType, AlibcTradeCallback callback) {
        if (TextUtils.isEmpty(page.getUrl())) {
            callback.onFailure(-1, "页面链接为空");
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page.getUrl())));
        } catch (ActivityNotFoundException e) {
            callback.onFailure(-1, e.getMessage());
        }
    }
}
