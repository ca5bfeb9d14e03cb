/*
 * Dispatches clicks to one of seven static handlers on EPPEnrollConfirmation. The handler is
 * chosen by the index passed in with the screen instance. Both fields are final, so each listener
 * object stays bound to one handler and one screen for its whole lifetime.
 */
package com.pelnelio.scm.module.billing.view.epp;

public final class EPPEnrollConfirmClickListener implements android.view.View.OnClickListener {
    public final int index;
    public final EPPEnrollConfirmation confirmation;

    public EPPEnrollConfirmClickListener(EPPEnrollConfirmation ePPEnrollConfirmation, int i) {
        this.index = i;
        this.confirmation = ePPEnrollConfirmation;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Indexes 0 to 5 map one to one onto the first six handlers. For example, index 3 calls
        // onFourthViewClick with the held confirmation and the clicked view.
        switch (this.index) {
            case 0:
                EPPEnrollConfirmation.onFirstViewClick(this.confirmation, view);
                return;
            case 1:
                EPPEnrollConfirmation.onSecondViewClick(this.confirmation, view);
                return;
            case 2:
                EPPEnrollConfirmation.onThirdViewClick(this.confirmation, view);
                return;
            case 3:
                EPPEnrollConfirmation.onFourthViewClick(this.confirmation, view);
                return;
            case 4:
                EPPEnrollConfirmation.onFifthViewClick(this.confirmation, view);
                return;
            case 5:
                EPPEnrollConfirmation.onSixthViewClick(this.confirmation, view);
                return;
            // Index 6 and every value outside 0 to 5, negatives included, fall through to
            // onSeventhViewClick.
            default:
                EPPEnrollConfirmation.onSeventhViewClick(this.confirmation, view);
                return;
        }
    }
}
