/*
 * Key names used for RemoteConfig lookups. Each value must match the key stored in the remote
 * configuration, so changing a value makes reads of that setting use a different key.
 */
package com.pelnelio.scm.application.remote_config;

import org.jetbrains.annotations.NotNull;

public final class RemoteConfigConstantsKt {
    @NotNull
    public static final String MIN_APP_VERSION_CODE = "minAppVersionCode";
    @NotNull
    public static final String MIN_APP_VERSION = "minAppVersion";
    @NotNull
    public static final String VERSION_WARNING = "outdatedAppWarning";
    @NotNull
    public static final String APP_RATING_CONFIG = "appRatingConfig";
    @NotNull
    public static final String IS_MIN_APP_VERSION_CODE_REQUIRED = "isMinAppVersionCodeRequired";
}
