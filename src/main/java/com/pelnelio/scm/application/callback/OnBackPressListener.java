/*
 * Lets an implementer handle a back press and return a boolean result to its caller.
 */
package com.pelnelio.scm.application.callback;

public interface OnBackPressListener {
    boolean onBackPressed();
}
