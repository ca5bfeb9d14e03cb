/*
 * Supplies a non-null title string for the page that implements it.
 */
package com.pelnelio.scm.application.callback;

import org.jetbrains.annotations.NotNull;

public interface IPageTitle {
    @NotNull
    String getPageTitle();
}
