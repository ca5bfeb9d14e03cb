/*
 * Carries a fragment and a payload into a click, so the handler can use data captured when the
 * listener was built; the selector decides both the handler and the types the two fields must
 * have.
 */
package com.pelnelio.scm.module.common.view.mfa;

import android.view.View;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.application.baseview.BaseFragment;
import com.pelnelio.scm.module.login.model.LoginData;

// Routes a click, with its attached data, to a handler of one of the MFA fragments.
public final class MFAFragmentClickListener implements View.OnClickListener {
    public final int selector;
    public final BaseFragment fragment;
    public final Object data;

    public MFAFragmentClickListener(BaseFragment baseFragment, Object obj, int i) {
        this.selector = i;
        this.fragment = baseFragment;
        this.data = obj;
    }

    @Override
    public final void onClick(View view) {
        // Casts happen only at click time: 0 needs an MFAStep1Fragment with LoginData, 1 an
        // MFAStep1Fragment with an ErrorObserver, and any other value an MFAStep2Fragment with an
        // ErrorObserver, and a mismatch throws ClassCastException.
        switch (this.selector) {
            case 0:
                MFAStep1Fragment$setObservers$3.onReRegistrationConfirmed((MFAStep1Fragment) this.fragment, (LoginData) this.data, view);
                return;
            case 1:
                MFAStep1Fragment.onErrorActionClick((MFAStep1Fragment) this.fragment, (ErrorObserver) this.data, view);
                return;
            default:
                MFAStep2Fragment.onErrorActionClick((MFAStep2Fragment) this.fragment, (ErrorObserver) this.data, view);
                return;
        }
    }
}
