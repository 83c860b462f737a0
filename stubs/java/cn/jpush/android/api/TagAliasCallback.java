package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush client's alias/tags result callback (not served by any registry); code 0
 * is success.
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
