/*
 * Declares the single callback used to report a chosen ValidateMailingAddressData, which the
 * annotation marks as not null.
 */
package com.pelnelio.scm.module.service.view;

import com.pelnelio.scm.module.service.model.ValidateMailingAddressData;

import org.jetbrains.annotations.NotNull;

public interface MailingAddressCallBack {
    void onMailingAddressClick(@NotNull ValidateMailingAddressData validateMailingAddressData);
}
