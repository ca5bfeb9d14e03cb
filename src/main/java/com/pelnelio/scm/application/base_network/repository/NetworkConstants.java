package com.pelnelio.scm.application.base_network.repository;

import org.jetbrains.annotations.NotNull;

/**
 * Constants are used by network module.
 */
public final class NetworkConstants {

    /**
     * Single shared instance; the private constructor keeps it the only one.
     */
    @NotNull
    public static final NetworkConstants INSTANCE = new NetworkConstants();
    /**
     * API base endPoint.
     */
    @NotNull
    public static final String BASE_API_URL = "https://gateway.example/";

    /**
     * SSL Domains pins.
     */
    @NotNull
    private static final String[] SSlCERTIFICATE_PINS = new String[]{"sha256/q3c4/CQ7FddauaB+UcK1Th42+zDBgd6gF+eKjtVC/Yo=",
            "sha256/Q+LPG/Wgy10B+Oib3QscrZ/5B1fSi9rJItqAX+eUj58="};

    private NetworkConstants() {
    }

    /**
     * Fetch ssl certificate pins for all the domains.
     *
     * @return ssl certificate pins for all the domains.
     */
    @NotNull
    public final String[] getSSlCERTIFICATE_PINS() {
        // Returns the array itself, so writing into it changes the pins seen by every later
        // caller.
        return SSlCERTIFICATE_PINS;
    }
}
