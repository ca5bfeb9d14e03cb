package com.belroria.dominion.outage.data.repository;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * target is typed Object because selectors 0 to 3 cast it to Function1, while the default casts it
 * to Observable. A mismatched target and selector pair throws ClassCastException only when apply
 * runs.
 */
public final class SearchLoginDispatchMapper implements Function {
    public final int selector;
    public final Object target;

    public SearchLoginDispatchMapper(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    public final Object apply(Object p0) {
        switch (this.selector) {
            // Cases 0 to 3 hand the value to the SearchDataRepository stream lambda that target
            // holds: performSearch's NearbyPlacesResponse map, getSearchHistory's flatMapIterable,
            // its SearchHistory map and its UseCaseResponse map.
            case 0:
            case 1:
            case 2:
            case 3:
                return ((Function1) this.target).invoke(p0);
            default:
                // As LoginDataRepository.login's switchMap lambda: the cached login stream,
                // whatever the value.
                return (Observable) this.target;
        }
    }
}
