package com.belroria.dominion.outage.data.repository;

import io.reactivex.functions.Function;

public final class SearchErrorMapper implements Function {
    /**
     * Casts the input to Throwable, so any other input throws ClassCastException.
     */
    public final Object apply(Object p0) {
        return SearchDataRepository.errorUseCaseResponse((Throwable) p0);
    }
}
