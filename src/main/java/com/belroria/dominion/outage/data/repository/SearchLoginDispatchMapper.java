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
            case 0:
                return SearchDataRepository.mapNearbyPlacesResponse((Function1) this.target, p0);
            case 1:
                return SearchDataRepository.toSearchHistoryIterable((Function1) this.target, p0);
            case 2:
                return SearchDataRepository.toSearchHistory((Function1) this.target, p0);
            case 3:
                return SearchDataRepository.toUseCaseResponse((Function1) this.target, p0);
            default:
                return LoginDataRepository.returnObservable((Observable) this.target, p0);
        }
    }
}
