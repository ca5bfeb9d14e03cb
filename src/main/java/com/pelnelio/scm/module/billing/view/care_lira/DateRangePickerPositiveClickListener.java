package com.pelnelio.scm.module.billing.view.care_lira;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.pelnelio.scm.module.guest_user.view.CoApplicantsFragment;

/* Passes a picked date to the fragment chosen by action. */
public final class DateRangePickerPositiveClickListener
        implements MaterialPickerOnPositiveButtonClickListener {

    public final int action;
    public final Fragment fragment;


    /**
     * Any Fragment is accepted here; its type is checked only when a date is confirmed.
     */
    public DateRangePickerPositiveClickListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onPositiveButtonClick(Object selection) {
        switch (this.action) {
            case 3:
                // The fragment must be a CoApplicantsFragment and the selection a single Long;
                // otherwise the cast throws.
                CoApplicantsFragment.onDateSelected((CoApplicantsFragment) this.fragment, (Long) selection);
                return;
        }
    }
}
