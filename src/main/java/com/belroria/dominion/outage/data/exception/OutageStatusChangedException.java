/*
 * Checked exception with a fixed message and no cause or extra data.
 */
package com.belroria.dominion.outage.data.exception;

public final class OutageStatusChangedException extends Exception {
    public OutageStatusChangedException() {
        super("Outage status has changed");
    }
}
