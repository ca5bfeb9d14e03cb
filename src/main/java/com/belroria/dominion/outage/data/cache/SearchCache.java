/*
 * Contract for recording search entries and reading back a history list, with the caller passing a
 * maxSearches cap.
 */
package com.belroria.dominion.outage.data.cache;

import com.belroria.dominion.outage.data.entity.SearchHistoryEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface SearchCache {
    // Search History
    void addSearch(@NotNull SearchHistoryEntity searchEntity);
    @NotNull
    List<SearchHistoryEntity> getSearchHistory(int maxSearches);
}
