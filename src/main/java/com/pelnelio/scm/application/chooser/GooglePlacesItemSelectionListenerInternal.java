package com.pelnelio.scm.application.chooser;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import org.jetbrains.annotations.NotNull;

/**
 * Receives only the prediction, without the Place that GooglePlacesItemSelectionListener is given.
 */
public interface GooglePlacesItemSelectionListenerInternal {
    /**
     * Callback invoked when the user selects an item.
     *
     * @param prediction the selected item
     */
    void onItemSelected(@NotNull AutocompletePrediction prediction);
}
