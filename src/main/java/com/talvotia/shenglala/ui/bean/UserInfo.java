package com.talvotia.shenglala.ui.bean;

/**
 * The signed-in user as the server answers it and SpManager stores it. openId, openSid and nick
 * are the bound Taobao identity. redInfo is the inviter, null when the user registered without an
 * invite code. A new instance (logged out) has every field unset.
 */
public class UserInfo {
    private long id;
    private String mobile;
    private String token;
    private String nick;
    private String avatar;
    private String adzone_id;
    private String openId;
    private String openSid;
    private RedUserInfo redInfo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAdzone_id() {
        return adzone_id;
    }

    public void setAdzone_id(String adzone_id) {
        this.adzone_id = adzone_id;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenSid() {
        return openSid;
    }

    public void setOpenSid(String openSid) {
        this.openSid = openSid;
    }

    public RedUserInfo getRedInfo() {
        return redInfo;
    }

    public void setRedInfo(RedUserInfo redInfo) {
        this.redInfo = redInfo;
    }
}
