package com.pelnelio.scm.application.chooser;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import org.jetbrains.annotations.NotNull;

/**
 * Unlike the internal listener, this one also receives the fetched Place along with the
 * prediction.
 */
public interface GooglePlacesItemSelectionListener {
    /**
     * Callback invoked when the user selects an item.
     *
     * @param prediction the selected item
     */
    void onItemSelected(@NotNull AutocompletePrediction prediction, @NotNull Place place);
}
