package com.belroria.dominion.outage.presentation;

/**
 * Thrown when a method is called before initialize() has been called with the Application's Context
 */
public final class NotInitializedException extends Throwable {
    /**
     * Extends Throwable, not Exception, so a catch (Exception e) block will not catch it.
     */
    public NotInitializedException() {
        super("You must call initialize() with the Application's Context before calling any other methods");
    }
}
