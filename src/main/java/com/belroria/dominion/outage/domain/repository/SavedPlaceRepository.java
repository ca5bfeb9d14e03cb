package com.belroria.dominion.outage.domain.repository;

import com.belroria.dominion.outage.domain.SavedPlace;

import io.reactivex.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Allows for interaction with saved places
 */
public interface SavedPlaceRepository {
    /**
     * Add a new SavedPlace to the storage
     *
     * @param savedPlace The SavedPlace to add to the storage
     * @throws IllegalStateException If the storage could not be saved to
     */
    void addSavedPlace(@NotNull SavedPlace savedPlace) throws IllegalStateException;

    /**
     * Deletes a saved place
     *
     * @param savedPlace the place to be deleted
     * @return whether the save was successfully deleted or not
     */
    @NotNull Observable<Boolean> deleteSavedPlace(@NotNull SavedPlace savedPlace);

    /**
     * Returns all the saved places in the storage
     *
     * @return A sequence that provides all the saved places in the storage
     */
    @NotNull Observable<List<SavedPlace>> getSavedPlaces();
}
