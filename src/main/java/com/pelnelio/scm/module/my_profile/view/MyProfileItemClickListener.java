/*
 * Binds a string and a position to a click so that a MyProfileFragment handler knows which entry
 * was tapped; the int type picks between two handlers.
 */
package com.pelnelio.scm.module.my_profile.view;

import android.view.View;

/** Forwards a click on a profile entry, with its value and position, to MyProfileFragment. */
public final class MyProfileItemClickListener implements View.OnClickListener {
    public final int type;
    public final MyProfileFragment fragment;
    public final String value;
    public final int position;

    /**
     * The argument order is the string, then the position i, then the type i2; swapping the two
     * ints would pick a different handler or pass a wrong position.
     */
    public MyProfileItemClickListener(MyProfileFragment myProfileFragment, String str, int i, int i2) {
        this.type = i2;
        this.fragment = myProfileFragment;
        this.value = str;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 runs m164updatePrimaryEmail$lambda20$lambda19; any other value runs the
        // m160deleteEmailPhoneConfirmationDialog handler.
        switch (this.type) {
            case 0:
                MyProfileFragment.m164updatePrimaryEmail$lambda20$lambda19(this.fragment, this.value, this.position, view);
                return;
            default:
                MyProfileFragment.m160deleteEmailPhoneConfirmationDialog$lambda33$lambda31(this.fragment, this.value, this.position, view);
                return;
        }
    }
}
