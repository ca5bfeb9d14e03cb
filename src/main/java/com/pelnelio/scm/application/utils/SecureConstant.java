/*
 * Exposes strings produced by a native library. Each public getter calls its own private native
 * method and passes that result through SecurityInfo.XSU, returning XSU's output. A new
 * SecurityInfo is made on every call and nothing is cached, so each read repeats the native call.
 */
package com.pelnelio.scm.application.utils;

import org.jetbrains.annotations.NotNull;

public final class SecureConstant {
    @NotNull
    public static final SecureConstant INSTANCE = new SecureConstant();

    private SecureConstant() {
    }

    @NotNull
    public final String getK_AL() {
        SecurityInfo securityInfo = new SecurityInfo();
        return securityInfo.XSU(this.KAL());
    }

    @NotNull
    public final String getALSH() {
        SecurityInfo securityInfo = new SecurityInfo();
        return securityInfo.XSU(this.ALSH());
    }

    @NotNull
    public final String getK_PA() {
        SecurityInfo securityInfo = new SecurityInfo();
        return securityInfo.XSU(this.KPA());
    }

    @NotNull
    public final String getCS() {
        SecurityInfo securityInfo = new SecurityInfo();
        return securityInfo.XSU(this.CS());
    }

    @NotNull
    public final String getALSH1() {
        SecurityInfo securityInfo = new SecurityInfo();
        return securityInfo.XSU(this.ALSH1());
    }

    @NotNull
    public final String getGt() {
        SecurityInfo securityInfo = new SecurityInfo();
        return securityInfo.XSU(this.gt());
    }

    @NotNull
    public final String getCI() {
        SecurityInfo securityInfo = new SecurityInfo();
        return securityInfo.XSU(this.CI());
    }

    @NotNull
    public final String getBI() {
        SecurityInfo securityInfo = new SecurityInfo();
        return securityInfo.XSU(this.BI());
    }

    private native String KAL();

    private native String ALSH();

    private native String KPA();

    private native String CS();

    private native String ALSH1();

    private native String gt();

    private native String CI();

    private native String BI();

    static {
        // Runs during class initialization, before any getter can be called. If native-lib cannot
        // be found, initialization fails with UnsatisfiedLinkError, and a native method with no
        // matching symbol throws the same error when it is called.
        System.loadLibrary("native-lib");
    }
}
