/*
 * Holds compile-time String constants for the application name and base API URL.
 */
package com.pelnelio.scmretrofit;

import org.jetbrains.annotations.NotNull;

public final class ConstantsKt {
    @NotNull
    public static final String APP_NAME = "SCM-Retrofit";
    @NotNull
    public static final String BASE_API_URL = "https://api.example/SCM_Development-api/";
}
