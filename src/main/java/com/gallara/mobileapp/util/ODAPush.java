/*
 * Declares push handling: handleData accepts and may return null, and hasStateChanged returns a
 * boolean flag.
 */
package com.gallara.mobileapp.util;

import org.jetbrains.annotations.Nullable;

public interface ODAPush {
    @Nullable
    String handleData(@Nullable String data);

    boolean hasStateChanged();
}
