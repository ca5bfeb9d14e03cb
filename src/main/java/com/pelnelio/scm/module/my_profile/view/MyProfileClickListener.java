/*
 * Dispatches clicks on MyProfileFragment views to one of three static handlers. The int fixed at
 * construction chooses the handler, which receives the fragment and the clicked view.
 */
package com.pelnelio.scm.module.my_profile.view;

import android.view.View;

/** Forwards a click to the MyProfileFragment handler chosen by {@code type}. */
public final class MyProfileClickListener implements View.OnClickListener {
    public final int type;
    public final MyProfileFragment fragment;

    public MyProfileClickListener(MyProfileFragment myProfileFragment, int i) {
        this.type = i;
        this.fragment = myProfileFragment;
    }

    @Override
    public final void onClick(View view) {
        // Types 0 and 1 each have their own case; 2 and every other value reach
        // m166updatedetailsModel$lambda15$lambda14$lambda13.
        switch (this.type) {
            case 0:
                MyProfileFragment.m161onViewCreated$lambda21(this.fragment, view);
                return;
            case 1:
                MyProfileFragment.m162onViewCreated$lambda3(this.fragment, view);
                return;
            default:
                MyProfileFragment.m166updatedetailsModel$lambda15$lambda14$lambda13(this.fragment, view);
                return;
        }
    }
}
