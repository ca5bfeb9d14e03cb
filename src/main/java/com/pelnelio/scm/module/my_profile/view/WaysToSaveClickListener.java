/*
 * Pairs a string with a WaysToSaveFragment and forwards both, along with the clicked view, to one
 * of two static fragment handlers chosen by the int set at construction.
 */
package com.pelnelio.scm.module.my_profile.view;

import android.view.View;

/** Forwards a click, with its string value, to the WaysToSaveFragment handler chosen by {@code type}. */
public final class WaysToSaveClickListener implements View.OnClickListener {
    public final int type;
    public final String value;
    public final WaysToSaveFragment fragment;

    public WaysToSaveClickListener(String str, WaysToSaveFragment waysToSaveFragment, int i) {
        this.type = i;
        this.value = str;
        this.fragment = waysToSaveFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 reaches m150setRegal$lambda7$lambda6; 1 and every other value go to
        // m151setRegal$lambda9$lambda8.
        switch (this.type) {
            case 0:
                WaysToSaveFragment.m150setRegal$lambda7$lambda6(this.value, this.fragment, view);
                return;
            default:
                WaysToSaveFragment.m151setRegal$lambda9$lambda8(this.value, this.fragment, view);
                return;
        }
    }
}
