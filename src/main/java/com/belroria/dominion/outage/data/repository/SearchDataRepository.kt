/*
 * Connects domain search calls to a local cache and a remote API, using the mapper to convert
 * between domain and entity types in both directions. History reads wrap the cached list in an
 * Observable, map each item, and report either the list or the failure as a UseCaseResponse marked
 * as coming from the cache. Searches turn the domain body into one of two request entities, fetch
 * the API key, call the matching search endpoint and map the reply back.
 */
package com.belroria.dominion.outage.data.repository

import com.belroria.dominion.outage.data.BelroriaApi
import com.belroria.dominion.outage.data.cache.SearchCache
import com.belroria.dominion.outage.data.entity.NearbyPlacesResponseEntity
import com.belroria.dominion.outage.data.entity.SearchBodyEntity
import com.belroria.dominion.outage.data.entity.SearchBodyNextPageEntity
import com.belroria.dominion.outage.data.entity.mapper.SearchDataMapper
import com.belroria.dominion.outage.domain.NearbyPlacesResponse
import com.belroria.dominion.outage.domain.SearchBody
import com.belroria.dominion.outage.domain.SearchHistory
import com.belroria.dominion.outage.domain.UseCaseResponse
import com.belroria.dominion.outage.domain.UseCaseResponse.DataSource
import com.belroria.dominion.outage.domain.repository.ApiRepository
import com.belroria.dominion.outage.domain.repository.SearchRepository
import io.reactivex.Observable

class SearchDataRepository(private val searchCache: SearchCache,
                           private val searchMapper: SearchDataMapper,
                           private val belroriaApi: BelroriaApi,
                           private val apiRepository: ApiRepository): SearchRepository {

    override fun addSearch(search: SearchHistory) =
            searchCache.addSearch(searchMapper.transform(search))

    /**
     * The cache is read when this method is called, not on subscription. toList yields a Single,
     * which is turned back into an Observable. A failure downstream becomes a response holding the
     * throwable instead of an error signal.
     */
    override fun getSearchHistory(limit: Int): Observable<UseCaseResponse<List<SearchHistory>>> =
            Observable.just(searchCache.getSearchHistory(limit))
                    .flatMapIterable { it }
                    .map { searchMapper.transform(it) }
                    .toList()
                    .map { UseCaseResponse(it.toList(), DataSource.CACHE) }
                    .onErrorReturn { t -> UseCaseResponse(t, DataSource.CACHE) }
                    .toObservable()

    /**
     * The mapper returns null for a body it does not recognise, and that case is returned as an
     * error Observable rather than thrown.
     */
    override fun performSearch(body: SearchBody): Observable<NearbyPlacesResponse> {
        val transformed = searchMapper.transform(body)
        return if (transformed == null) {
            Observable.error(RuntimeException("Unknown parameter body ${body}"))
        } else {
            // The key is fetched at call time, before the endpoint is chosen.
            val apiKey = apiRepository.getApiKey()
            // Each branch calls the search overload chosen by the entity's static type. Any other
            // type yields an error, and the response mapping runs only when a reply arrives.
            return when (transformed) {
                is SearchBodyEntity -> belroriaApi.search(apiKey, transformed)
                is SearchBodyNextPageEntity -> belroriaApi.search(apiKey, transformed)
                else -> Observable.error(RuntimeException("Unknown parameter ${body}"))
            }.map { t: NearbyPlacesResponseEntity -> searchMapper.transform(t) }
        }
    }
}
