/*
 * Thin wrappers over fastjson's JSON class for parsing one object, parsing a list, and writing any
 * object back to a JSON string.
 */
package com.talvotia.shenglala.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class JsonUtil {

    public static <T> T fromJsonString(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> fromJsonArray(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public static String toJsonString(Object object) {
        return JSON.toJSONString(object);
    }
}
