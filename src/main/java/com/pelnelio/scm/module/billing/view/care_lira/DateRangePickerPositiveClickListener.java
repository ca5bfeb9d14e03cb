package com.pelnelio.scm.module.billing.view.care_lira;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.pelnelio.scm.module.billing.view.history.HistoryDateRangeDialogFragment;
import com.pelnelio.scm.module.contact_support.view.ContactUsFragment;
import com.pelnelio.scm.module.guest_user.view.CoApplicantsFragment;
import com.pelnelio.scm.module.guest_user.view.InviteUserFragment;
import com.pelnelio.scm.module.usage.view.UsageDateRangeDialogFragment;

/* Passes a picked date to the fragment chosen by action. */
public final class DateRangePickerPositiveClickListener
        implements MaterialPickerOnPositiveButtonClickListener {

    public final int action;
    public final Fragment fragment;


    /**
     * Any Fragment is accepted here; its type is checked only when a date is confirmed.
     */
    public DateRangePickerPositiveClickListener(Fragment contactUsFragment, int i) {
        this.action = i;
        this.fragment = contactUsFragment;
    }

    @Override
    public final void onPositiveButtonClick(Object selection) {
        // The fragment must be the type its action expects: 0 LiraCareVerifyAccount, 1
        // HistoryDateRange, 2 ContactUs, 3 CoApplicants, 4 InviteUser, anything else
        // UsageDateRange. Otherwise the cast throws.
        switch (this.action) {
            case 0:
                // The selection must be a single Long; a range picker's Pair selection would fail
                // this cast.
                LiraCareVerifyAccountFragment.onDateSelected((LiraCareVerifyAccountFragment) this.fragment, (Long) selection);
                return;

            case 1:
                HistoryDateRangeDialogFragment.onDatePicked((HistoryDateRangeDialogFragment) this.fragment, (Long) selection);
                return;
            case 2:
                ContactUsFragment.onDateOfBirthSelected((ContactUsFragment) this.fragment, (Long) selection);
                return;
            case 3:
                CoApplicantsFragment.onDateSelected((CoApplicantsFragment) this.fragment, (Long) selection);
                return;

            case 4:
                InviteUserFragment.onDateSelected((InviteUserFragment) this.fragment, (Long) selection);
                return;
            default:
                UsageDateRangeDialogFragment.onDateSelected((UsageDateRangeDialogFragment) this.fragment, (Long) selection);
                return;
        }
    }
}
