package com.alibaba.baichuan.android.trade.page;

/**
 * Stand-in for the Taobao trade SDK's item detail page (not served by any registry): the item's
 * page on the mobile site.
 */
public class AlibcDetailPage extends AlibcBasePage {
    public AlibcDetailPage(String itemId) {
        super("https://item.taobao.com/item.htm?id=" + itemId);
    }
}
