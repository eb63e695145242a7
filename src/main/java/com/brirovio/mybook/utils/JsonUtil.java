package com.brirovio.mybook.utils;

import com.google.gson.Gson;

/**
 * One shared Gson for turning objects into JSON text and back.
 */
public class JsonUtil {

    private static JsonUtil instance;

    /**
     * Gson is thread-safe, so one shared instance serves every caller.
     */
    private final Gson gson = new Gson();

    public static synchronized JsonUtil getInstance() {
        if (instance == null) {
            instance = new JsonUtil();
        }
        return instance;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Returns null for null or empty json, so callers check the result.
     */
    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
