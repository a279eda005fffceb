package com.pelvalin.base.utils;

import com.google.gson.Gson;

/**
 * JSON conversion with one shared Gson.
 */
public class JsonUtils {

    /**
     * A Gson instance is thread-safe once built, so one is shared.
     */
    private static final Gson GSON = new Gson();

    /**
     * A null object gives "null".
     */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * A null or empty string gives null.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        // Malformed JSON throws JsonSyntaxException rather than returning null.
        return GSON.fromJson(json, cls);
    }
}
