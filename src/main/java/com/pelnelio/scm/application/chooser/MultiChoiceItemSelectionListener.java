package com.pelnelio.scm.application.chooser;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Receives every chosen option together in one list, not one callback per item.
 */
public interface MultiChoiceItemSelectionListener {
    /**
     * Callback invoked when the user selects an item.
     *
     * @param item the selected item
     */
    void onItemSelected(@NotNull ArrayList<OptionItem> item);
}
