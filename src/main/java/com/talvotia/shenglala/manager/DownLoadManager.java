/*
 * Holds one static method, downLoad, which receives an app URL string; its body is empty, so a
 * call has no effect.
 */
package com.talvotia.shenglala.manager;

public class DownLoadManager {
    public static void downLoad(String appUrl) {
    }
}
