/*
 * Contract for a local store of address entities and per-premise outage status entities: address
 * lists, status lookups and dropAll come back as RxJava Observables, while writes, return-code
 * updates and deletions are synchronous void calls.
 */
package com.belroria.dominion.outage.data.cache;

import com.belroria.dominion.outage.data.entity.local.AddressLocalEntity;
import com.belroria.dominion.outage.data.entity.local.OutageStatusLocalEntity;

import io.reactivex.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface AddressCache {
    @NotNull
    Observable<List<AddressLocalEntity>> getAddresses();
    @NotNull
    Observable<Boolean> dropAll();
    @NotNull
    Observable<OutageStatusLocalEntity> getOutageStatus(@NotNull String premiseId);
    void updateReturnCodeForPremise(@NotNull String premiseNumber, @NotNull String returnCode);
    void put(@NotNull OutageStatusLocalEntity outage);
    void put(@NotNull AddressLocalEntity address);
    void dropStatus();
    void deleteOutage(@NotNull String premiseId);
}
