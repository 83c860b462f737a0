package com.alibaba.baichuan.android.trade.page;

/**
 * Stand-in for the Taobao trade SDK's page for a given link (not served by any registry).
 */
public class AlibcPage extends AlibcBasePage {
    public AlibcPage(String url) {
        super(url);
    }
}
