/*
 * Runs one of four static enrollment handlers on ModuleData, passing the stored p1 host, the
 * module data and the clicked view. The two constructors differ only in argument order and set the
 * same three fields, so either one yields the same listener for a given host, data and type.
 */
package com.pelnelio.scm.module.home.view.adapterdeligates;

import android.view.View;

import androidx.appcompat.widget.p1;

public final class ClutterClickListener implements View.OnClickListener {
    public final int type;
    public final p1 host;
    public final HomeClutterAdapterDelegate.MyAdapterDelegateModule.ModuleData moduleData;

    public ClutterClickListener(p1 host, HomeClutterAdapterDelegate.MyAdapterDelegateModule.ModuleData moduleData, int type) {
        this.type = type;
        this.host = host;
        this.moduleData = moduleData;
    }

    public ClutterClickListener(HomeClutterAdapterDelegate.MyAdapterDelegateModule.ModuleData moduleData, p1 host, int type) {
        this.type = type;
        this.moduleData = moduleData;
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 confirms and 1 cancels an unenrollment, 2 confirms an enrollment, and every other
        // type, such as 3 or 8, cancels an enrollment.
        switch (this.type) {
            case 0:
                HomeClutterAdapterDelegate.MyAdapterDelegateModule.ModuleData.confirmUnenroll(this.host, this.moduleData, view);
                return;
            case 1:
                HomeClutterAdapterDelegate.MyAdapterDelegateModule.ModuleData.cancelUnenroll(this.host, this.moduleData, view);
                return;
            case 2:
                HomeClutterAdapterDelegate.MyAdapterDelegateModule.ModuleData.confirmEnroll(this.host, this.moduleData, view);
                return;
            default:
                HomeClutterAdapterDelegate.MyAdapterDelegateModule.ModuleData.cancelEnroll(this.host, this.moduleData, view);
                return;
        }
    }
}
