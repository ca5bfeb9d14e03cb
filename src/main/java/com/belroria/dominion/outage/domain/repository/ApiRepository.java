/*
 * Supplies three non-null strings: an application id, an API key and a push token.
 */
package com.belroria.dominion.outage.domain.repository;

import org.jetbrains.annotations.NotNull;

public interface ApiRepository {

    @NotNull
    String getAplicationId();

    @NotNull
    String getApiKey();

    @NotNull
    String getPushToken();
}
