/*
 * Dispatches clicks to one of six static handlers on EPPUnEnrollConfirmation, passing along the
 * held screen instance. The index set at construction picks the handler and never changes, because
 * the field is final.
 */
package com.pelnelio.scm.module.billing.view.epp;

public final class EPPUnEnrollConfirmClickListener implements android.view.View.OnClickListener {
    public final int index;
    public final EPPUnEnrollConfirmation confirmation;

    public EPPUnEnrollConfirmClickListener(EPPUnEnrollConfirmation ePPUnEnrollConfirmation, int i) {
        this.index = i;
        this.confirmation = ePPUnEnrollConfirmation;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Indexes 0 to 4 map one to one onto the first five handlers. For example, index 2 calls
        // onThirdViewClick.
        switch (this.index) {
            case 0:
                EPPUnEnrollConfirmation.onFirstViewClick(this.confirmation, view);
                return;
            case 1:
                EPPUnEnrollConfirmation.onSecondViewClick(this.confirmation, view);
                return;
            case 2:
                EPPUnEnrollConfirmation.onThirdViewClick(this.confirmation, view);
                return;
            case 3:
                EPPUnEnrollConfirmation.onFourthViewClick(this.confirmation, view);
                return;
            case 4:
                EPPUnEnrollConfirmation.onFifthViewClick(this.confirmation, view);
                return;
            // Index 5 and any value outside 0 to 4, negatives included, call onSixthViewClick.
            default:
                EPPUnEnrollConfirmation.onSixthViewClick(this.confirmation, view);
                return;
        }
    }
}
