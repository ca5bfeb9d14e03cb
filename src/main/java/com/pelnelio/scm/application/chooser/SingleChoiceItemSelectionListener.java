package com.pelnelio.scm.application.chooser;

import org.jetbrains.annotations.NotNull;

/**
 * Receives one chosen option. For several options, use MultiChoiceItemSelectionListener instead.
 */
public interface SingleChoiceItemSelectionListener {
    /**
     * Callback invoked when the user selects an item.
     *
     * @param item the selected item
     */
    void onItemSelected(@NotNull OptionItem item);
}
