/*
 * Either opens the pager window or runs the cross icon action of the usage delegate module,
 * passing the module and the clicked view, as the type given at construction decides.
 */
package com.pelnelio.scm.module.home.view.adapterdeligates;

import android.view.View;

public final class UsageClickListener implements View.OnClickListener {
    public final int type;
    public final HomeUsageAdapterDelegate.MyAdapterDelegateModule module;

    public UsageClickListener(HomeUsageAdapterDelegate.MyAdapterDelegateModule myAdapterDelegateModule, int type) {
        this.type = type;
        this.module = myAdapterDelegateModule;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only type 0 opens the pager window; every other type, such as 1, runs the cross icon
        // click.
        switch (this.type) {
            case 0:
                HomeUsageAdapterDelegate.MyAdapterDelegateModule.showPagerWindow(this.module, view);
                return;
            default:
                HomeUsageAdapterDelegate.MyAdapterDelegateModule.performCrossIconClick(this.module, view);
                return;
        }
    }
}
