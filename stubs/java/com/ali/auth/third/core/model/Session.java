package com.ali.auth.third.core.model;

/**
 * Stand-in for the Taobao sign-in SDK's session (not served by any registry): the signed-in
 * account's nick, openId, openSid and avatar URL, as AlibcLogin hands them out.
 */
public class Session {
    public String nick;
    public String openId;
    public String openSid;
    public String avatarUrl;
}
