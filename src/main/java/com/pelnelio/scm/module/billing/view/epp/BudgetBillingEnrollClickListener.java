/*
 * Routes a click on one of two views to a static handler on BudgetBillingEnrollNew. The index
 * given at construction picks the handler, so one listener class serves both views.
 */
package com.pelnelio.scm.module.billing.view.epp;

public final class BudgetBillingEnrollClickListener implements android.view.View.OnClickListener {
    public final int index;
    public final BudgetBillingEnrollNew fragment;

    public BudgetBillingEnrollClickListener(BudgetBillingEnrollNew budgetBillingEnrollNew, int i) {
        this.index = i;
        this.fragment = budgetBillingEnrollNew;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.index) {
            case 0:
                BudgetBillingEnrollNew.onFirstViewClick(this.fragment, view);
                return;
            // Index 1 and any value other than 0, negatives included, call onSecondViewClick.
            default:
                BudgetBillingEnrollNew.onSecondViewClick(this.fragment, view);
                return;
        }
    }
}
