/*
 * Routes clicks to static handlers that take only the clicked view and no screen instance. The
 * handlers sit on EPPFragment, BudgetBillingEnrollNew and EPPFragment$setObservers$1, and the
 * index alone selects among them.
 */
package com.pelnelio.scm.module.billing.view.epp;

public final class EPPStaticClickListener implements android.view.View.OnClickListener {
    public final int index;

    public EPPStaticClickListener(int i) {
        this.index = i;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.index) {
            case 0:
                com.pelnelio.scm.module.billing.view.epp.EPPFragment$setObservers$1.onViewClick(view);
                return;
            case 1:
                BudgetBillingEnrollNew.onStaticViewClick(view);
                return;
            case 2:
                EPPFragment.onFirstStaticViewClick(view);
                return;
            case 3:
                EPPFragment.onSecondStaticViewClick(view);
                return;
            // Index 4 and any value outside 0 to 3 run onThirdStaticViewClick.
            default:
                EPPFragment.onThirdStaticViewClick(view);
                return;
        }
    }
}
