/*
 * Declares a one-method callback that is invoked when a logout occurs.
 */
package com.pelnelio.scm.module.menu.model;

public interface OnLogout {
    void onLogout();
}
