/*
 * Callback invoked with the PropertyAddress of a clicked property.
 */
package com.pelnelio.scm.module.registration.adapter_delegates;

import com.pelnelio.scm.module.service.model.PropertyAddress;

import org.jetbrains.annotations.NotNull;

public interface PropertySelectionCallback {
    void onPropertyClicked(@NotNull PropertyAddress propertyAddress);
}
