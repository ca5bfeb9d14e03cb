/*
 * Callback for a banner CTA click, given non-null type and value strings.
 */
package com.pelnelio.scm.module.message.listener;

public interface BannerListener {
    public abstract void onCTAClick(@org.jetbrains.annotations.NotNull()
    java.lang.String ctaType, @org.jetbrains.annotations.NotNull()
    java.lang.String ctaValue);
}
