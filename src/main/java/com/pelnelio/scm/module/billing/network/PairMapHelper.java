/*
 * Stores a string and a boxed int under two caller-chosen keys in the caller's raw map.
 */
package com.pelnelio.scm.module.billing.network;

import java.util.HashMap;

public abstract class PairMapHelper {

    public static void putPair(HashMap map, String key,
                               String value, int intValue,
                               String intKey) {
        map.put(key, value);
        // Runs after the string put, so if intKey equals key the boxed int replaces the string.
        map.put(intKey, intValue);
    }
}
