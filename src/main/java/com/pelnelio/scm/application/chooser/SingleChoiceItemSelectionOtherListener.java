/*
 * Receives the free text entered for an other option.
 */
package com.pelnelio.scm.application.chooser;

import org.jetbrains.annotations.NotNull;

public interface SingleChoiceItemSelectionOtherListener {
    void onOtherItemSelected(@NotNull String otherOptionText);
}
