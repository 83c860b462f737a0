package com.talvotia.shenglala.ui.bean;

/**
 * A push message: the notification's title and content, the link to route when it is opened and
 * where it came from.
 */
public class PushInfo {
    private String title;
    private String content;
    private String action;
    private String from;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
