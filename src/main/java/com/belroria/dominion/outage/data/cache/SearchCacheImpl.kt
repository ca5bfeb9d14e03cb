/*
 * Records search terms in Realm, keeping one row per distinct value, and returns the history
 * newest first as detached copies.
 */
package com.belroria.dominion.outage.data.cache

import com.belroria.dominion.outage.data.entity.SearchHistoryEntity
import io.realm.Realm
import io.realm.Sort
import java.util.Date

class SearchCacheImpl: SearchCache {
    override fun addSearch(search: SearchHistoryEntity) {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        // The lookup runs inside the open transaction, so the check and the insert or update below
        // see the same state.
        val searchHistory = realm.where(SearchHistoryEntity::class.java)
                .equalTo("value", search.value)
                .findAll()
        // A repeated value refreshes the timestamp of the first matching row instead of adding a
        // duplicate, which moves it to the top of getSearchHistory.
        if (searchHistory.isEmpty()) {
            realm.insert(search)
        } else if (searchHistory[0] != null) {
            searchHistory[0]!!.timestamp = Date()
            realm.insertOrUpdate(searchHistory[0]!!)
        }
        realm.commitTransaction()
        realm.close()
    }

    override fun getSearchHistory(maxSearches: Int): MutableList<SearchHistoryEntity> {
        val realm = Realm.getDefaultInstance()
        var searchHistory: List<SearchHistoryEntity>? = realm.where(SearchHistoryEntity::class.java)
                .sort("timestamp", Sort.DESCENDING)
                .findAll()
        // Truncation applies only above two entries. With 5 stored and maxSearches = 3, three are
        // returned; with 2 stored, both are returned whatever maxSearches is.
        if (searchHistory != null && searchHistory.size > 2) {
            searchHistory = searchHistory.subList(0, minOf(maxSearches, searchHistory.size))
        }
        // copyFromRealm detaches the rows so the returned list stays usable after realm.close().
        val result = realm.copyFromRealm(searchHistory)
        realm.close()
        return result
    }
}
