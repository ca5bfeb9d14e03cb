/*
 * Lets a caller move a paged view forward or back by one page.
 */
package com.pelnelio.scm.application.callback;

public interface ChangePageCallback {
    void showNextPage();

    void showPreviousPage();
}
