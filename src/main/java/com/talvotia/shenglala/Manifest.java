package com.talvotia.shenglala;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * The permission name is the application id plus a suffix.
     */
    public static final String JPUSH_MESSAGE = "com.talvotia.shenglala.permission.JPUSH_MESSAGE";
  }
}
