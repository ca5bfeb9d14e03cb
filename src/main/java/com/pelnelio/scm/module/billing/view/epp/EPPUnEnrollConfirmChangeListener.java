/*
 * Forwards androidx.lifecycle.Observer updates to one of three static handlers on
 * EPPUnEnrollConfirmation, chosen by the index fixed at construction. Indexes 0 and 1 carry
 * Boolean values, and every other index carries an error value.
 */
package com.pelnelio.scm.module.billing.view.epp;

public final class EPPUnEnrollConfirmChangeListener implements androidx.lifecycle.Observer {
    public final int index;
    public final EPPUnEnrollConfirmation confirmation;

    public EPPUnEnrollConfirmChangeListener(EPPUnEnrollConfirmation ePPUnEnrollConfirmation, int i) {
        this.index = i;
        this.confirmation = ePPUnEnrollConfirmation;
    }

    @Override
    public final void onChanged(java.lang.Object obj) {
        switch (this.index) {
            case 0:
                EPPUnEnrollConfirmation.onFirstFlagChanged(this.confirmation, (java.lang.Boolean) obj);
                return;
            case 1:
                EPPUnEnrollConfirmation.onSecondFlagChanged(this.confirmation, (java.lang.Boolean) obj);
                return;
            // Index 2 and any value outside 0 to 1 land here. The update must be an ErrorObserver
            // or null, or the cast throws ClassCastException.
            default:
                EPPUnEnrollConfirmation.onErrorChanged(this.confirmation, (com.pelnelio.scm.application.base_network.baseParser.ErrorObserver) obj);
                return;
        }
    }
}
