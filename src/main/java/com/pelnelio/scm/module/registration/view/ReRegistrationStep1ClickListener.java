package com.pelnelio.scm.module.registration.view;

import android.view.View;

public final class ReRegistrationStep1ClickListener implements View.OnClickListener {
    public final ReRegistrationStep1Fragment fragment;
    public final int id;

    public ReRegistrationStep1ClickListener(ReRegistrationStep1Fragment reRegistrationStep1Fragment, int i) {
        this.id = i;
        this.fragment = reRegistrationStep1Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 goes to a handler on ReRegistrationStep1Fragment$setObservers$3 rather than on the
        // fragment class, yet still receives the fragment. Ids above 4, and negatives, run
        // initListeners$lambda8.
        switch (id) {
            case 0:
                ReRegistrationStep1Fragment$setObservers$3.initListeners$lambda14(fragment, view);
                return;
            case 1:
                ReRegistrationStep1Fragment.initListeners$lambda10(fragment, view);
                return;
            case 2:
                ReRegistrationStep1Fragment.initListeners$lambda11(fragment, view);
                return;
            case 3:
                ReRegistrationStep1Fragment.initListeners$lambda12(fragment, view);
                return;
            case 4:
                ReRegistrationStep1Fragment.initListeners$lambda13(fragment, view);
                return;
            default:
                ReRegistrationStep1Fragment.initListeners$lambda8(fragment, view);
                return;
        }
    }
}
