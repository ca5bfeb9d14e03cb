/*
 * Builds a JSONObject with two string entries.
 */
package com.pelnelio.scm.application.utils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonPairUtils {
    public static JSONObject buildJsonPair(String key1, String value1, String key2, String value2) {
        JSONObject json = new JSONObject();
        try {
            json.put(key1, value1);
            json.put(key2, value2);
        } catch (JSONException e) {
            // put declares the checked JSONException. sneakyThrow rethrows it unchanged, so
            // callers need no throws clause. If key2 equals key1, the second put replaces the
            // first value.
            throw sneakyThrow(e);
        }
        return json;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
