package com.belroria.dominion.outage.domain.repository;

/**
 * Controller that handles the sign out of an account by clearing out the necessary data
 */
public interface LogoutController {
    /**
     * Returns nothing, so callers get no signal of whether clearing succeeded.
     */
    void logout();
}
