/*
 * Maps a click to one of twelve static handlers that need only the clicked view, spread over the
 * renewable energy, service, usage history, top value and rate enrollment screens. No target
 * object is stored: the id passed to the constructor is the only state and alone decides which
 * handler runs, so one class serves view-only clicks on all of those screens.
 */
package com.pelnelio.scm.module.renewable_energy.views;

import android.view.View;

import com.pelnelio.scm.module.service.view.MailingAddressSuggestionFragment;
import com.pelnelio.scm.module.service.view.StartServiceFragment;
import com.pelnelio.scm.module.usage.view.TopValueAdapter;
import com.pelnelio.scm.module.usage.view.adapterdeligates.CompareAdapterDelegate;
import com.pelnelio.scm.module.usage.view.adapterdeligates.UsageHistoryNetUsageAdapterDelegate;
import com.pelnelio.scm.module.usage.view.adapterdeligates.UsageHistoryUsageAdapterDelegate;
import com.pelnelio.scm.module.usage.view.usagerates.EnrollRateFragment;
import com.pelnelio.scm.module.usage.view.usagerates.UnEnrollRateFragment;

public final class RenewableEnergyStaticClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; the values 0 to 10 each select a named handler, and every other value
     * selects the unenroll rate handler.
     */
    public final int id;

    public RenewableEnergyStaticClickListener(int i) {
        this.id = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each handler is handed nothing but the clicked view. Ids 0 to 2 reach the rider view
        // handlers, 3 and 4 the service screens, 5 to 9 the usage list adapters, and 10 the enroll
        // rate screen.
        switch (this.id) {
            case 0:
                RenewableEnergyFragment.setRiderView$lambda29$lambda23(view);
                return;
            case 1:
                RenewableEnergyFragment.setRiderView$lambda30$lambda24(view);
                return;
            case 2:
                RenewableEnergyFragment.setRiderView$lambda33$lambda32(view);
                return;
            case 3:
                MailingAddressSuggestionFragment.initViews$lambda0(view);
                return;
            case 4:
                StartServiceFragment.initObservers$lambda19(view);
                return;
            case 5:
                TopValueAdapter.TopValueViewHolder.setData$lambda1$lambda0(view);
                return;
            case 6:
                CompareAdapterDelegate.MyAdapterDelegateModule.onCreate$lambda1(view);
                return;
            case 7:
                UsageHistoryNetUsageAdapterDelegate.MyAdapterDelegateModule.populateDetails$lambda7(view);
                return;
            case 8:
                UsageHistoryUsageAdapterDelegate.MyAdapterDelegateModule.populateDetails$lambda10(view);
                return;
            case 9:
                UsageHistoryUsageAdapterDelegate.MyAdapterDelegateModule.populateDetails$lambda6(view);
                return;
            case 10:
                EnrollRateFragment.initObservers$lambda15(view);
                return;
            default:
                UnEnrollRateFragment.initListeners$lambda7(view);
                return;
        }
    }
}
