package com.belroria.dominion.outage.domain.repository;

import com.belroria.dominion.outage.domain.NearbyPlacesResponse;
import com.belroria.dominion.outage.domain.SearchBody;
import com.belroria.dominion.outage.domain.SearchHistory;
import com.belroria.dominion.outage.domain.UseCaseResponse;

import io.reactivex.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Allows for interaction with search history
 */
public interface SearchRepository {

    /**
     * Add an entry into the search history
     *
     * @param searchHistory contains the search result to be stored
     */
    void addSearch(@NotNull SearchHistory searchHistory);

    /**
     * Get a list of search history from the storage limited to the number passed in
     *
     * @param limit The number of search entries to return from the store
     * @return A list of all the SearchHistory objects up to the maximum size defined
     */
    @NotNull Observable<UseCaseResponse<List<SearchHistory>>> getSearchHistory(int limit);

    /**
     * Perform a text search for nearby places
     * @param searchBody     Request for nearest places to a particular point lat/lng.
     */
    @NotNull
    Observable<NearbyPlacesResponse> performSearch(@NotNull SearchBody searchBody);
}
