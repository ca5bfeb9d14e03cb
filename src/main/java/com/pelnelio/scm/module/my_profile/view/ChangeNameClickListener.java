/*
 * Routes clicks from several views to static handlers on ChangeNameDialogFragment, so one listener
 * class can serve more than one button. The caller picks the handler once, through the int passed
 * to the constructor. onClick then switches on that int and passes the fragment and the clicked
 * view along.
 */
package com.pelnelio.scm.module.my_profile.view;

import android.view.View;

/** Forwards a click to the ChangeNameDialogFragment handler chosen by {@code type}. */
public final class ChangeNameClickListener implements View.OnClickListener {
    public final int type;
    public final ChangeNameDialogFragment fragment;

    public ChangeNameClickListener(ChangeNameDialogFragment changeNameDialogFragment, int i) {
        this.type = i;
        this.fragment = changeNameDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Any type other than 0, 1 or 2, negatives included, falls to the default; for example,
        // type 5 runs m145onViewCreated$lambda11.
        switch (this.type) {
            case 0:
                ChangeNameDialogFragment.m137onViewCreated$lambda1(this.fragment, view);
                return;
            case 1:
                ChangeNameDialogFragment.m138onViewCreated$lambda3(this.fragment, view);
                return;
            case 2:
                ChangeNameDialogFragment.m139onViewCreated$lambda5(this.fragment, view);
                return;
            default:
                ChangeNameDialogFragment.m145onViewCreated$lambda11(this.fragment, view);
                return;
        }
    }
}
