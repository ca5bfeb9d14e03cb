package com.belroria.dominion.outage.domain.repository;

import com.belroria.dominion.outage.domain.AuthCredentials;

import io.reactivex.Observable;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Allows for the retrieval of AuthCredentials
 */
public interface AuthCredentialsRepository {

    /**
     * Add auth credentials to the store
     *
     * @param credentials The auth credentials to save to the store, will overwrite
     *                    existing credentials
     */
    void addAuthCredentials(@NotNull final AuthCredentials credentials);

    /**
     * Gets the auth credentials from the store
     *
     * @return An AuthCredentials object containing the auth credentials,null if not found
     */
    @Nullable
    AuthCredentials getAuthCredentials();

    /**
     * Clear the stored access token
     */
    boolean deleteAuthCredentials();

    /**
     * Update the auth credentials in the store
     *
     * @param credentials The auth credentials to update the existing one with
     */
    void updateAuthCredentials(@NotNull final AuthCredentials credentials);

    /**
     * Use the provided refresh token to retrieve a new set of AuthCredentials
     *
     * @param refreshToken The stored refresh token to use
     * @throws IOException If there is a network issue.
     */
    void refreshAuthCredentials(@NotNull final String refreshToken) throws IOException;
    /**
     * Unlike getAuthCredentials, this is annotated not-null, so callers need no null check on the
     * returned Observable.
     */
    @NotNull
    Observable<AuthCredentials> getAuthCredentialsObservable();
}
