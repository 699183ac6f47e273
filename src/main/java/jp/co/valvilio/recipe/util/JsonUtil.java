/*
 * Wraps one shared Gson instance, with default settings, for converting between JSON strings and
 * objects.
 */
package jp.co.valvilio.recipe.util;

import com.google.gson.Gson;

/**
 * jp.co.valvilio.recipe.util
 * <p/>
 * json util
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }
}
