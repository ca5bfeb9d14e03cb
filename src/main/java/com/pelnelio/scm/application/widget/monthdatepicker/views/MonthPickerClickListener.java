/*
 * Forwards a click, together with the clicked view, to one of four static MonthPicker handlers, so
 * one listener class can serve several picker views, each instance fixed to one handler when it is
 * built.
 */
package com.pelnelio.scm.application.widget.monthdatepicker.views;

import android.view.View;

public final class MonthPickerClickListener implements View.OnClickListener {

    public final int mode;
    public final MonthPicker picker;

    public MonthPickerClickListener(MonthPicker picker, int mode) {
        this.mode = mode;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        int i = mode;
        MonthPicker monthPicker = picker;
        // The mode selects which of the picker's click handlers runs
        switch (i) {
            case 0:
                MonthPicker.onFirstViewClick(monthPicker, view);
                break;
            case 1:
                MonthPicker.onSecondViewClick(monthPicker, view);
                break;
            case 2:
                MonthPicker.onThirdViewClick(monthPicker, view);
                break;
            // Any mode other than 0, 1 or 2, negative values included, falls through to the fourth
            // handler.
            default:
                MonthPicker.onFourthViewClick(monthPicker, view);
                break;
        }
    }
}
