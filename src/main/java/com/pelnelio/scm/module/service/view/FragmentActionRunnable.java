/*
 * Packs ten deferred actions into one Runnable: the index chosen at construction selects a static
 * callback, and the untyped target is cast to the class that callback needs. The actions span
 * service fragments, usage dialogs, rate fragments, a callback interface and a Cordova plugin. The
 * caller must pair each index with a target of the matching class, or run() throws
 * ClassCastException.
 */
package com.pelnelio.scm.module.service.view;

import com.pelnelio.scm.module.usage.view.dialogfragments.DemandResponseDialogFragment;
import com.pelnelio.scm.module.usage.view.dialogfragments.UsageCompareDialogFragment;
import com.pelnelio.scm.module.usage.view.dialogfragments.UsageDialogFragment;
import com.pelnelio.scm.module.usage.view.usagerates.EnrollRateFragment;
import com.pelnelio.scm.module.usage.view.usagerates.UnEnrollRateFragment;

import callback.InvokableCallback;

import org.apache.cordova.SplashScreenPlugin;

public final class FragmentActionRunnable implements Runnable {
    // Selects which deferred action this runnable performs.
    public final int switchIndex;
    /**
     * Held as Object because its class varies by index; it is cast only inside run().
     */
    public final Object target;

    public FragmentActionRunnable(Object target, int switchIndex) {
        this.switchIndex = switchIndex;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.switchIndex) {
            case 0:
                StopServiceFragment.scrollRecyclerToTop$lambda$7((StopServiceFragment) this.target);
                return;
            case 1:
                TransferServiceFragment.runRearrangeItems$lambda$2((TransferServiceFragment) this.target);
                return;
            case 2:
                UploadDocumentDialog.showEmptyStateText$lambda$7((UploadDocumentDialog) this.target);
                return;
            case 3:
                DemandResponseDialogFragment.onViewCreated$lambda$1((DemandResponseDialogFragment) this.target);
                return;
            case 4:
                UsageCompareDialogFragment.onViewCreated$lambda$0((UsageCompareDialogFragment) this.target);
                return;
            case 5:
                UsageDialogFragment.onViewCreated$lambda$2((UsageDialogFragment) this.target);
                return;
            case 6:
                EnrollRateFragment.onViewCreated$lambda$0((EnrollRateFragment) this.target);
                return;
            case 7:
                UnEnrollRateFragment.onViewCreated$lambda$3((UnEnrollRateFragment) this.target);
                return;
            // Index 8 calls invoke() directly on an InvokableCallback target instead of a static
            // fragment method.
            case 8:
                ((InvokableCallback) this.target).invoke();
                return;
            // Index 9 and all other values pass the target to a static method on
            // SplashScreenPlugin.
            default:
                SplashScreenPlugin.a((SplashScreenPlugin) this.target);
                return;
        }
    }
}
