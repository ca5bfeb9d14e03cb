package com.belroria.dominion.outage.domain.exception;

/**
 * Indicates that an operation which depends on valid authentication credentials failed because
 * no valid authentication credentials were found.
 */
public final class NoAuthCredentialsException extends Exception {
    /**
     * Checked exception, so callers such as AddressRepository.getUserInfo must declare or catch
     * it.
     */
    public NoAuthCredentialsException() {
        super("Auth credentials not found");
    }
}
