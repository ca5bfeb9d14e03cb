/*
 * Declares how to read remotely fetched configuration values by key, as strings, booleans, longs,
 * typed lists or typed objects. It also declares how to register and remove listeners that are
 * told which keys changed.
 */
package com.pelnelio.scm.application.remote_config;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface RemoteConfig {

    /**
     * Starts a fetch; completion is reported through the passed function.
     */
    void fetch(@NotNull Function1<? super Boolean, Unit> task);

    @NotNull
    String getString(@NotNull String key);

    boolean getBoolean(@NotNull String key);

    long getLong(@NotNull String key);

    @NotNull
    <T> List<T> getArrayList(@NotNull String key, @NotNull Class<T> clazz);

    <T> T getObject(@NotNull String key, @NotNull Class<T> clazz);

    void observeConfigUpdates(@NotNull RemoteConfigUpdateListener listener);

    void removeConfigUpdates(@NotNull RemoteConfigUpdateListener listener);

    interface RemoteConfigUpdateListener {
        void onRemoteConfigUpdated(@NotNull Set<String> updatedKeys);
    }

    /**
     * A callback that takes a boolean completion status; fetch itself takes a Kotlin function
     * instead.
     */
    interface RemoteConfigTask {
        void onComplete(boolean status);
    }
}
