/*
 * Callback with two argument-free notifications: installment status changed and extension status
 * changed.
 */
package com.pelnelio.scm.module.billing.view.payment_extention;

public interface ArrangementStatusChangeListener {
    void onInstallmentStatusChanged();

    void onExtensionStatusChanged();
}
