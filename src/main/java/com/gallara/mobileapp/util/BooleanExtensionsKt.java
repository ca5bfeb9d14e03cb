/*
 * Turns a boolean into the label "on" for true or "off" for false.
 */
package com.gallara.mobileapp.util;

import org.jetbrains.annotations.NotNull;

public final class BooleanExtensionsKt {
    @NotNull
    public static final String onOrOff(boolean value) {
        return value ? "on" : "off";
    }
}
