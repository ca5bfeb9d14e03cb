/*
 * Requests that a scrolling list move to the given item position.
 */
package com.pelnelio.scm.application.callback;

public interface RcvMoveToPosition {
    void scrollToPosition(int position);
}
