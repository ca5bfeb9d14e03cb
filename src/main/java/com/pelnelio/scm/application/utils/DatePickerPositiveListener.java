/*
 * Forwards the selection from a Material date picker's positive button, with the stored callback,
 * to one of two SCMDateUtils handlers. Selector 0 goes to invokeDateRangeCallback and any other
 * value goes to invokeDatePickerCallback. The selection object is passed on unchanged.
 */
package com.pelnelio.scm.application.utils;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import o2.c_2;

public final class DatePickerPositiveListener implements MaterialPickerOnPositiveButtonClickListener {
    public final c_2 callback;

    public final int selector;

    public DatePickerPositiveListener(c_2 callback, int selector) {
        this.selector = selector;
        this.callback = callback;
    }

    @Override
    public final void onPositiveButtonClick(Object selection) {
        switch (this.selector) {
            case 0:
                SCMDateUtils.invokeDateRangeCallback(this.callback, selection);
                return;
            default:
                SCMDateUtils.invokeDatePickerCallback(this.callback, selection);
        }
    }
}
