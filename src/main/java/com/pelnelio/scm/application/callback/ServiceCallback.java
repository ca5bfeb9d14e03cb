/*
 * Single callback hook with no arguments and no result, for callers to invoke.
 */
package com.pelnelio.scm.application.callback;

public interface ServiceCallback {
    void callback();
}
