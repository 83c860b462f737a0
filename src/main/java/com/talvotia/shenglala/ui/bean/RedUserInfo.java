/*
 * Plain holder for an inviter's profile. It has eleven private fields, each with a getter and a
 * setter that read or write the field directly, with no checks or defaults. Of these,
 * SplashActivity reads only the avatar and the nickname. Every String field stays null until it is
 * set.
 */
package com.talvotia.shenglala.ui.bean;

/**
 * Inviter profile taken from the saved user info. SplashActivity shows the avatar and the nickname
 * from it. A non-null instance is what makes the red envelope welcome appear.
 */
public class RedUserInfo {

    /**
     * A primitive long, so an instance that was never given an id reports 0 rather than null.
     */
    private long id;
    /**
     * Placed in colored text ahead of the fixed welcome line on the splash red page.
     */
    private String nickname;
    private String invite_code;
    private String adzone_id;
    private String video_url;
    /**
     * Loaded as a circular image into the splash avatar view. A null value is passed to ImageUtil
     * as is.
     */
    private String avatar;
    private String regist_bac_pic;
    /**
     * The benifit fields are four independent strings; nothing here requires them to be set
     * together.
     */
    private String benifit_title;
    private String benifit_sub_title;
    private String benifit_bac_pic;
    private String benifit_url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getAdzone_id() {
        return adzone_id;
    }

    public void setAdzone_id(String adzone_id) {
        this.adzone_id = adzone_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRegist_bac_pic() {
        return regist_bac_pic;
    }

    public void setRegist_bac_pic(String regist_bac_pic) {
        this.regist_bac_pic = regist_bac_pic;
    }

    public String getBenifit_title() {
        return benifit_title;
    }

    public void setBenifit_title(String benifit_title) {
        this.benifit_title = benifit_title;
    }

    public String getBenifit_sub_title() {
        return benifit_sub_title;
    }

    public void setBenifit_sub_title(String benifit_sub_title) {
        this.benifit_sub_title = benifit_sub_title;
    }

    public String getBenifit_bac_pic() {
        return benifit_bac_pic;
    }

    public void setBenifit_bac_pic(String benifit_bac_pic) {
        this.benifit_bac_pic = benifit_bac_pic;
    }

    public String getBenifit_url() {
        return benifit_url;
    }

    public void setBenifit_url(String benifit_url) {
        this.benifit_url = benifit_url;
    }
}
