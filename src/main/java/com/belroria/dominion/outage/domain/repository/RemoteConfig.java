package com.belroria.dominion.outage.domain.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Allows for interaction of a remote configuration service.
 */
public interface RemoteConfig {

    /**
     * Fetch the remote config values. This method runs asynchronously.
     *
     * @param remoteConfigTask A callback that allows code to be executed after the config is fetched
     */
    void fetch(@NotNull Function1<? super Boolean, Unit> remoteConfigTask);

    /**
     * Retrieve a boolean flag
     *
     * @param key The key used to identify the flag
     * @return The value of the flag
     */
    boolean getBoolean(@NotNull String key);

    /**
     * Retrieve a string flag
     *
     * @param key The key used to identify the string
     * @return The string value
     */
    @NotNull
    String getString(@NotNull String key);

    /**
     * Retrieve an object such as a list from a json string
     *
     * @param key The key used to identify the string
     * @param type the type of the object that is expected
     * @param <T> the type of the object that is expected
     * @return The object mapped from the value for the key
     */
    <T> T getObject(@NotNull String key, @NotNull Class<T> type);

    /**
     * Callback that can be used when the remote config fetch is complete
     */
    interface RemoteConfigTask {
        /**
         * Returns whether the config fetch was successful
         *
         * @param success true if the fetch was successful, false otherwise
         */
        void onComplete(boolean success);
    }
}
