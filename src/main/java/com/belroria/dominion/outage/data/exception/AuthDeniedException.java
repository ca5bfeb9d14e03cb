/*
 * IOException subclass with a fixed authorization-denied message, so IOException catch blocks also
 * receive it.
 */
package com.belroria.dominion.outage.data.exception;

import java.io.IOException;

public final class AuthDeniedException extends IOException {
    private final static String MESSAGE = "Authorization has been denied for this request.";

    public AuthDeniedException() {
        super(MESSAGE);
    }
}
