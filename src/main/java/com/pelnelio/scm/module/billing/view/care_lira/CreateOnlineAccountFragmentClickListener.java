package com.pelnelio.scm.module.billing.view.care_lira;

import android.view.View;

/* Routes a click to the CreateOnlineAccountFragment handler chosen by action. */
public final class CreateOnlineAccountFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final CreateOnlineAccountFragment fragment;

    @Override
    public final void onClick(View view) {
        // Codes 0 and 1 pick onNextClick and onCancelClick; any other code reaches onSkipClick.
        switch (this.action) {
            case 0:
                CreateOnlineAccountFragment.onNextClick(this.fragment, view);
                return;
            case 1:
                CreateOnlineAccountFragment.onCancelClick(this.fragment, view);
                return;
            default:
                CreateOnlineAccountFragment.onSkipClick(this.fragment, view);
                return;
        }
    }

    /**
     * One instance per clickable view, each with its own code.
     */
    public CreateOnlineAccountFragmentClickListener(CreateOnlineAccountFragment createOnlineAccountFragment, int action) {
        this.action = action;
        this.fragment = createOnlineAccountFragment;
    }
}
