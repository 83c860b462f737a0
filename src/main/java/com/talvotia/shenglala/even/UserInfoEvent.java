/*
 * Field-less event class; receivers learn only that an event of this type was posted.
 */
package com.talvotia.shenglala.even;

public class UserInfoEvent {
}
