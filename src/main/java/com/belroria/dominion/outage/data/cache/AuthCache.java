/*
 * Contract for storing one set of auth credentials: a nullable read, separate add and update
 * writes, and a delete whose boolean result goes back to the caller.
 */
package com.belroria.dominion.outage.data.cache;

import com.belroria.dominion.outage.data.entity.AuthCredentialsEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AuthCache {
    @Nullable
    AuthCredentialsEntity getAuthCredentials();
    void addAuthCredentials(@NotNull AuthCredentialsEntity authCredentials);
    void updateAuthCredentials(@NotNull AuthCredentialsEntity newAuthCredentialsEntity);
    boolean deleteAuthCredentials();
}
