/*
 * Routes a view's focus changes, with the held PopupWindow, to one of two Utility.Companion
 * handlers. Selector 0 goes to onPopupAnchorFocusChange and any other value to
 * onPopupFieldFocusChange. The selector is fixed at construction.
 */
package com.pelnelio.scm.application.utils;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupFocusChangeListener implements View.OnFocusChangeListener {
    public final PopupWindow window;

    public final int selector;

    public PopupFocusChangeListener(PopupWindow window, int selector) {
        this.selector = selector;
        this.window = window;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.selector) {
            case 0:
                Utility.Companion.onPopupAnchorFocusChange(this.window, v, hasFocus);
                return;
            default:
                Utility.Companion.onPopupFieldFocusChange(this.window, v, hasFocus);
        }
    }
}
