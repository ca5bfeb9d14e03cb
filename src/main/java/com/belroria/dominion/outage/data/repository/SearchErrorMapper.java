/*
 * Wraps an incoming Throwable in a UseCaseResponse marked DataSource.CACHE; a non-Throwable value
 * throws ClassCastException.
 */
package com.belroria.dominion.outage.data.repository;

import com.belroria.dominion.outage.domain.UseCaseResponse;
import io.reactivex.functions.Function;

public final class SearchErrorMapper implements Function {
    public final Object apply(Object p0) {
        return new UseCaseResponse((Throwable) p0, UseCaseResponse.DataSource.CACHE);
    }
}
