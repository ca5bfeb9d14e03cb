/*
 * Sends a login request body and returns an Observable of the login result wrapped in a
 * UseCaseResponse.
 */
package com.belroria.dominion.outage.domain.repository;

import com.belroria.dominion.outage.domain.LoginBody;
import com.belroria.dominion.outage.domain.LoginResponse;
import com.belroria.dominion.outage.domain.UseCaseResponse;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public interface LoginRepository {
    @NotNull
    Observable<UseCaseResponse<LoginResponse>> login(@NotNull LoginBody request);
}
