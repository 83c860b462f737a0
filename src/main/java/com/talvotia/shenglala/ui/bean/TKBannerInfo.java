package com.talvotia.shenglala.ui.bean;

/**
 * A home banner or one of the three home columns. For a column, title is the URL of its title
 * image, sub_title its caption and benifit its label; url is a link to route, and an empty url
 * opens the column's own screen. For a banner, pic is its picture and title its name.
 */
public class TKBannerInfo {
    private String title;
    private String sub_title;
    private String pic;
    private String url;
    private String benifit;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBenifit() {
        return benifit;
    }

    public void setBenifit(String benifit) {
        this.benifit = benifit;
    }
}
