/*
 * Callback taking a source object and a data payload, both untyped.
 */
package com.talvotia.shenglala.base.listener;

public interface NotifyListener {
    void onNotify(Object object, Object data);
}
