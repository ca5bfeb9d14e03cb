/*
 * Factory that returns a new CryptographyManagerImpl on every call, with no caching.
 */
package com.pelnelio.scm.application.biometric;

import org.jetbrains.annotations.NotNull;

public final class CryptographyManagerKt {
    @NotNull
    public static final CryptographyManager cryptographyManager() {
        return new CryptographyManagerImpl();
    }
}
