/*
 * Turns clicks on the legal links into calls on LegalItemAdapterDelegate.MyAdapterDelegateModule,
 * passing the stored LegalClick along with the view. Kind 0 goes to terms, kind 1 to privacy, and
 * any other value to license.
 */
package com.pelnelio.scm.module.menu.view.adapter_deligate;

import android.view.View;

public final class LegalClickListener implements View.OnClickListener {
    public final int kind;
    public final LegalItemAdapterDelegate.LegalClick click;

    public LegalClickListener(LegalItemAdapterDelegate.LegalClick click, int kind) {
        this.kind = kind;
        this.click = click;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0:
                LegalItemAdapterDelegate.MyAdapterDelegateModule.onTermsClick(this.click, v);
                break;
            case 1:
                LegalItemAdapterDelegate.MyAdapterDelegateModule.onPrivacyClick(this.click, v);
                break;
            default:
                LegalItemAdapterDelegate.MyAdapterDelegateModule.onLicenseClick(this.click, v);
                break;
        }
    }
}
