package com.talvotia.shenglala.ui.bean;

/**
 * Answer of kml.util.checkUpdate. optionalupdate "N" (or empty) means no update; forceupdate "N"
 * (or empty) lets the user cancel. url is the file to download.
 */
public class UpdateReturnInfo {
    private String title;
    private String message;
    private String url;
    private String optionalupdate;
    private String forceupdate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOptionalupdate() {
        return optionalupdate;
    }

    public void setOptionalupdate(String optionalupdate) {
        this.optionalupdate = optionalupdate;
    }

    public String getForceupdate() {
        return forceupdate;
    }

    public void setForceupdate(String forceupdate) {
        this.forceupdate = forceupdate;
    }
}
