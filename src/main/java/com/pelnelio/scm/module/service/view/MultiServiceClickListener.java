/*
 * Shares one click listener across several screens. onClick switches on the index, casts two
 * untyped references, target and extra, to the classes that branch needs, and passes them with the
 * clicked View to a static lambda on a fragment, activity, adapter or adapter delegate. The
 * argument order is not uniform, so in some branches target is the screen and in others extra is.
 * A mismatched pair for an index throws ClassCastException at click time, not when the listener is
 * built.
 */
package com.pelnelio.scm.module.service.view;

import android.view.View;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.service.model.PropertyAddress;
import com.pelnelio.scm.module.splash.view.SplashActivity;
import com.pelnelio.scm.module.two_factor_authentication.view.TwoFAStep2Fragment;
import com.pelnelio.scm.module.two_factor_authentication.view.TwoFAStepOneFragment;
import com.pelnelio.scm.module.usage.model.rate_analysis.RateAnalysisCompAndElgData;
import com.pelnelio.scm.module.usage.view.UsageCompareFragment;
import com.pelnelio.scm.module.usage.view.adapterdeligates.UsageYouMayAlsoAdapterDelegate;
import com.pelnelio.scm.module.usage.view.adapterdeligates.UsageYouMayAlsoItemAdapterDelegate;
import com.pelnelio.scm.module.usage.view.usagerates.UsageRateCurrentPricingAdapterDelegate;

public final class MultiServiceClickListener implements View.OnClickListener {
    // Selects which callback this listener dispatches to.
    public final int switchIndex;
    public final Object target;
    public final Object extra;

    /**
     * The index comes first in this constructor; a null target or extra passes the casts and
     * reaches the callback unchanged.
     */
    public MultiServiceClickListener(int switchIndex, Object target, Object extra) {
        this.switchIndex = switchIndex;
        this.target = target;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switchIndex) {
            case 0:
                // Index 0 takes a String as target and the BaseServiceFragment as extra.
                BaseServiceFragment.showSuccessPopup$lambda$3$lambda$2((String) this.target, (BaseServiceFragment) this.extra, view);
                return;
            case 1:
                // Index 1 reaches a view holder lambda through PropertyAddressAdapter, passing the
                // adapter and the bound PropertyAddress.
                PropertyAddressAdapter.ViewHolder.onBindView$lambda$9$lambda$8$lambda$7((PropertyAddressAdapter) this.target, (PropertyAddress) this.extra, view);
                return;
            case 2:
                UploadDocumentAdapterDelegate.MyAdapterDelegateModule.onBindViewHolder$lambda$1$lambda$0(
                        (UploadDocItemListener) this.target, (UploadDocumentAdapterDelegate.MyAdapterDelegateModule.ModuleData) this.extra, view);
                return;
            case 3:
                // Indices 3 to 5 take the screen as target and an ErrorObserver as extra, while
                // index 6 reverses this with the ErrorObserver first.
                SplashActivity.onCreate$lambda$0((SplashActivity) this.target, (ErrorObserver) this.extra, view);
                return;
            case 4:
                TwoFAStep2Fragment.createObservers$lambda$3((TwoFAStep2Fragment) this.target, (ErrorObserver) this.extra, view);
                return;
            case 5:
                TwoFAStepOneFragment.createObservers$lambda$4((TwoFAStepOneFragment) this.target, (ErrorObserver) this.extra, view);
                return;
            case 6:
                UsageCompareFragment.onCreateView$lambda$0((ErrorObserver) this.target, (UsageCompareFragment) this.extra, view);
                return;
            case 7:
                UsageYouMayAlsoItemAdapterDelegate.MyAdapterDelegateModule.onBindViewHolder$lambda$1$lambda$0(
                        (UsageYouMayAlsoAdapterDelegate.OptionItemSelectedListener) this.target,
                        (UsageYouMayAlsoItemAdapterDelegate.MyAdapterDelegateModule.ModuleData) this.extra, view);
                return;
            // Index 8 and any other value run the pricing delegate's bindItem lambda with a click
            // interface and a HighLevel item.
            default:
                UsageRateCurrentPricingAdapterDelegate.MyAdapterDelegateModule.bindItem$lambda$3((UsageRateCurrentPricingAdapterDelegate.OnUsageRateClick) this.target,
                        (RateAnalysisCompAndElgData.HighLevel) this.extra, view);
                return;
        }
    }
}
