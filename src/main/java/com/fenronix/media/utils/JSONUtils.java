/*
 * Shares one eagerly built instance whose single Gson turns any object into JSON text through
 * toJson.
 */
package com.fenronix.media.utils;

import com.google.gson.Gson;

public class JSONUtils {

    private static final JSONUtils instance = new JSONUtils();
    private final Gson gson = new Gson();

    public static JSONUtils getInstance() {
        return instance;
    }

    public String toJson(Object o) {
        return gson.toJson(o);
    }
}
