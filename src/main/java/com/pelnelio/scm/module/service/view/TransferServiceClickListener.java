/*
 * Dispatches clicks to TransferServiceFragment: indices 0 and 1 go to its two onViewCreated
 * lambdas, and any other index goes to a lambda nested in createObserver.
 */
package com.pelnelio.scm.module.service.view;

import android.view.View;

public final class TransferServiceClickListener implements View.OnClickListener {
    // Selects which fragment callback this listener dispatches to.
    public final int switchIndex;
    public final TransferServiceFragment fragment;

    public TransferServiceClickListener(TransferServiceFragment transferServiceFragment, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = transferServiceFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switchIndex) {
            case 0:
                TransferServiceFragment.onViewCreated$lambda$0(this.fragment, view);
                return;
            case 1:
                TransferServiceFragment.onViewCreated$lambda$1(this.fragment, view);
                return;
            default:
                // A listener built in observer setup needs an index outside 0 and 1 to reach this
                // lambda.
                TransferServiceFragment.createObserver$lambda$15$lambda$12(this.fragment, view);
                return;
        }
    }
}
