package com.pelnelio.scm.application.base_network.models;

import org.jetbrains.annotations.NotNull;

/**
 * Global Error codes or base network class related.
 */
public final class ErrorCodeKt {
    /**
     * defining global NO_ERROR=0.
     */
    public static final int NO_ERROR = 0;
    /**
     * Defining the No Internet exception message.
     */
    @NotNull
    public static final String NO_NETWORK_ERROR_MESSAGE = "Please check your network connection.";
    /**
     * Defining the No Internet exception code.
     */
    public static final int NO_INTERNET_ERROR = 101;
    /**
     * Defining the generic Network exception code.
     */
    public static final int NETWORK_ERROR = 102;
    /**
     * Defining the Parsing exception code.
     */
    public static final int PARSING_ERROR = 103;
    /**
     * Defining the certificate expired error code.
     */
    public static final int CERTIFICATE_EXPIRED_ERROR = 104;
    /**
     * Defining the unknown exception code.
     */
    public static final int UNKNOWN_ERROR = 105;
    /**
     * Defining the Server related exception code.
     */
    public static final int SERVER_ERROR = 106;

    /**
     * Defining the Timeout exception code.
     */
    public static final int TIMEOUT_ERROR = 107;

    /**
     * Defining the Something Went wrong error message.
     */
    @NotNull
    private static final String SOMETHING_WENT_WRONG = "";

    /**
     * Accessor for the private fallback message. The failure codes run from 101 to 107 and must
     * stay distinct from NO_ERROR, which is 0, so callers can tell success from any failure.
     */
    @NotNull
    public static final String getSOMETHING_WENT_WRONG() {
        return SOMETHING_WENT_WRONG;
    }
}
