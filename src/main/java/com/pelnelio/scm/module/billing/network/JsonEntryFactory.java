/*
 * Builds a fresh org.json object holding one key mapped to one string value; any JSONException
 * raised by put propagates to the caller.
 */
package com.pelnelio.scm.module.billing.network;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonEntryFactory {

    public static JSONObject createSingleEntryJson(String key, String value) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(key, value);

        return jsonObject;
    }
}
