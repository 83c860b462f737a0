package com.alibaba.baichuan.android.trade.page;

/**
 * Stand-in for the Taobao trade SDK's "my orders" page (not served by any registry): the order
 * list on the mobile site, opened on the tab of the given status (0 all, 1 to pay, 2 to send,
 * 3 to receive, 4 to rate). allOrder has no meaning outside the SDK and is not used.
 */
public class AlibcMyOrdersPage extends AlibcBasePage {
    private static final String[] TABS = {"all", "waitPay", "waitSend", "waitConfirm", "waitRate"};

    public AlibcMyOrdersPage(int status, boolean allOrder) {
        super("https://h5.m.taobao.com/mlapp/olist.html?tabCode=" + TABS[status]);
    }
}
