/*
 * Gson deserializer that returns any JSON element (object, array or primitive) as its serialized
 * JSON text instead of a typed value.
 */
package com.talvotia.shenglala.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * 自定义解析json
 */
public class CustomJsonParse implements JsonDeserializer {

	@Override
	public Object deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		return json.toString();
	}

}
