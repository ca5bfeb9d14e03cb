/*
 * Sends CalendarView date selections to onDateSelected on one of five screens. The index decides
 * both which class the untyped target is cast to and which handler runs. One listener class serves
 * the history date range dialog and four usage screens.
 */
package com.pelnelio.scm.module.billing.view.history;

import com.pelnelio.scm.module.usage.view.UsageFilterBottomSheet;
import com.pelnelio.scm.module.usage.view.dialogfragments.DemandResponseDialogFragment;
import com.pelnelio.scm.module.usage.view.dialogfragments.UsageCompareDialogFragment;
import com.pelnelio.scm.module.usage.view.dialogfragments.UsageDialogFragment;

public final class CalendarDateChangeListener implements android.widget.CalendarView.OnDateChangeListener {
    public final int index;
    /**
     * The target is held as Object so any of the five screens fits. The index given with it must
     * match its class, or the cast in onSelectedDayChange throws ClassCastException.
     */
    public final java.lang.Object target;

    public CalendarDateChangeListener(java.lang.Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void onSelectedDayChange(android.widget.CalendarView calendarView, int year, int month, int dayOfMonth) {
        switch (this.index) {
            case 0:
                HistoryDateRangeDialogFragment.onDateSelected((HistoryDateRangeDialogFragment) this.target, calendarView, year, month, dayOfMonth);
                return;
            case 1:
                UsageFilterBottomSheet.onDateSelected((UsageFilterBottomSheet) this.target, calendarView, year, month, dayOfMonth);
                return;
            case 2:
                DemandResponseDialogFragment.onDateSelected((DemandResponseDialogFragment) this.target, calendarView, year, month, dayOfMonth);
                return;
            case 3:
                UsageCompareDialogFragment.onDateSelected((UsageCompareDialogFragment) this.target, calendarView, year, month, dayOfMonth);
                return;
            // Index 4 and any value outside 0 to 3 treat the target as a UsageDialogFragment.
            default:
                UsageDialogFragment.onDateSelected((UsageDialogFragment) this.target, calendarView, year, month, dayOfMonth);
                return;
        }
    }
}
