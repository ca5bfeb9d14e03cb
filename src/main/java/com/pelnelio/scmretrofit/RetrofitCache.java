/*
 * Singleton holding one static, thread-safe map from String keys to Retrofit calls with raw
 * ResponseBody results. getCallMap returns that same shared map.
 */
package com.pelnelio.scmretrofit;

import okhttp3.ResponseBody;

import retrofit2.Call;

import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public final class RetrofitCache {

    @NotNull
    public static final RetrofitCache INSTANCE = new RetrofitCache();
    /**
     * Being a ConcurrentHashMap, it rejects null keys and null values.
     */
    @NotNull
    public static final ConcurrentHashMap<String, Call<ResponseBody>> callMap = new ConcurrentHashMap<>();

    private RetrofitCache() {
    }

    @NotNull
    public final ConcurrentHashMap<String, Call<ResponseBody>> getCallMap() {
        return callMap;
    }
}
