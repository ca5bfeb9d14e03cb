/*
 * Routes a view click to one of five static handlers on BankDetailFragment, chosen by the kind
 * code fixed at construction, so one listener class can serve several buttons. Each handler
 * receives the stored fragment and the clicked view.
 */
package com.pelnelio.scm.module.payment_method.view;

import android.view.View;

public final class BankDetailClickListener implements View.OnClickListener {
    /**
     * Selects the handler: codes 0 to 3 have their own cases, and any other value goes to
     * onStatusUpdateClick.
     */
    public final int kind;
    public final BankDetailFragment fragment;

    public BankDetailClickListener(BankDetailFragment bankDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = bankDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BankDetailFragment.onSecondListenerClick(this.fragment, view);
                return;
            case 1:
                BankDetailFragment.onThirdListenerClick(this.fragment, view);
                return;
            case 2:
                BankDetailFragment.onFirstListenerClick(this.fragment, view);
                return;
            case 3:
                BankDetailFragment.onResumeActionClick(this.fragment, view);
                return;
            // Codes such as 4, 9 or -1 all land here.
            default:
                BankDetailFragment.onStatusUpdateClick(this.fragment, view);
                return;
        }
    }
}
