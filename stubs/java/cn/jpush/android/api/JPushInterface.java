package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the JPush Android client (not served by any registry): keeps the alias and tags the
 * app sets, readable through getAlias and getTags, and answers through the callback with code 0.
 */
public class JPushInterface {
    private static String sAlias;
    private static Set<String> sTags = new HashSet<>();

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        sAlias = alias;
        sTags = new HashSet<>(tags);
        callback.gotResult(0, alias, tags);
    }

    public static String getAlias() {
        return sAlias;
    }

    public static Set<String> getTags() {
        return sTags;
    }
}
