/*
 * Single no-argument callback; implementers are notified through onEPPStatusChanged.
 */
package com.pelnelio.scm.module.billing.view.epp;

public interface EPPStatusChangeListener {
    void onEPPStatusChanged();
}
