package com.belroria.dominion.outage.presentation.alertmodal;

/**
 * The listener for an Alert Modal.  Implement this interface to receive notifications for
 * button presses
 */
public interface AlertModalListener {
    /**
     * Both callbacks must be implemented, since neither has a default body.
     */
    void onPrimaryOptionPressed();

    void onSecondaryOptionPressed();
}
