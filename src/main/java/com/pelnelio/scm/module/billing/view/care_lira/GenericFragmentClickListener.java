/*
 * Shares one click listener class among handlers on three fragments in different modules. The
 * action code picks which fragment's static handler receives the stored owner and the clicked
 * view. The owner is held as B_2 and passed on unchanged to whichever handler is chosen.
 */
package com.pelnelio.scm.module.billing.view.care_lira;

import android.view.View;

import androidx.fragment.app.B_2;

import com.pelnelio.scm.module.feedback.view.FeedbackFragment;
import com.pelnelio.scm.module.my_profile.view.MyProfileFragment;

/* Routes a click to the fragment handler chosen by action. */
public final class GenericFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final B_2 owner;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PreLoginUnEnrollCareLiraFragment.onViewClick(this.owner, view);
                return;
            case 1:
                FeedbackFragment.onDialogOkClick(this.owner, view);
                return;
            // Any code other than 0 or 1 reaches the MyProfileFragment handler, so an unexpected
            // code ends up there rather than failing.
            default:
                MyProfileFragment.navigateToLoginAfterForgetMe(this.owner, view);
                return;
        }
    }

    public GenericFragmentClickListener(B_2 owner, int i) {
        this.action = i;
        this.owner = owner;
    }
}
