/*
 * Callback for an edit click during review; the RegistrationData it receives may be null.
 */
package com.pelnelio.scm.module.registration.adapter_delegates;

import com.pelnelio.scm.module.registration.model.RegistrationData;

import org.jetbrains.annotations.Nullable;

public interface ReviewClickListener {
    void onReviewEditCallBackClick(@Nullable RegistrationData registrationData);
}
