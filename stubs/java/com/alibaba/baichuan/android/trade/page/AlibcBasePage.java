package com.alibaba.baichuan.android.trade.page;

/**
 * Stand-in for the Taobao trade SDK's page type (not served by any registry): a page is its URL.
 */
public abstract class AlibcBasePage {
    private final String url;

    protected AlibcBasePage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
