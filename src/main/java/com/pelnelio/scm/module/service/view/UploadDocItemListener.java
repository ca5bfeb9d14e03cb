/*
 * Declares one callback that receives a PreRequisiteSubmitData marked not null;
 * MultiServiceClickListener hands an implementation to the upload document delegate's click
 * lambda.
 */
package com.pelnelio.scm.module.service.view;

import com.pelnelio.scm.module.service.model.PreRequisiteSubmitData;

import org.jetbrains.annotations.NotNull;

public interface UploadDocItemListener {
    void OnUploadDocItemListener(@NotNull PreRequisiteSubmitData preRequisiteSubmitData);
}
