/*
 * Forwards androidx.lifecycle.Observer updates to one of three static handlers on
 * EPPEnrollConfirmation. The index fixed at construction picks the handler. One class serves two
 * Boolean streams and one error stream, with the index also deciding how the raw value is cast.
 */
package com.pelnelio.scm.module.billing.view.epp;

public final class EPPEnrollConfirmChangeListener implements androidx.lifecycle.Observer {
    public final int index;
    public final EPPEnrollConfirmation confirmation;

    public EPPEnrollConfirmChangeListener(EPPEnrollConfirmation ePPEnrollConfirmation, int i) {
        this.index = i;
        this.confirmation = ePPEnrollConfirmation;
    }

    @Override
    public final void onChanged(java.lang.Object obj) {
        switch (this.index) {
            case 0:
                EPPEnrollConfirmation.onFirstFlagChanged(this.confirmation, (java.lang.Boolean) obj);
                return;
            case 1:
                EPPEnrollConfirmation.onSecondFlagChanged(this.confirmation, (java.lang.Boolean) obj);
                return;
            default:
                // Any index other than 0 or 1 ends here. The value must be an ErrorObserver or
                // null, or the cast throws ClassCastException.
                EPPEnrollConfirmation.onErrorChanged(this.confirmation, (com.pelnelio.scm.application.base_network.baseParser.ErrorObserver) obj);
                return;
        }
    }
}
