package com.belroria.dominion.outage.domain.repository;

import kotlin.Unit;

import com.belroria.dominion.outage.domain.Address;
import com.belroria.dominion.outage.domain.AddressOutage;
import com.belroria.dominion.outage.domain.UserInfo;
import com.belroria.dominion.outage.domain.exception.NoAuthCredentialsException;

import io.reactivex.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Allows for retrieval of addresses and their outage information
 */
public interface AddressRepository {
    /**
     * Retrieve the logged in user's UserInfo object and its nested address objects
     *
     * @return The UserInfo that represents the logged in user and its addresses
     * @throws NoAuthCredentialsException if no auth credentials were found
     */
    @NotNull
    Observable<UserInfo> getUserInfo() throws NoAuthCredentialsException;

    /**
     * Retrieve a list of addresses
     *
     * @return Address sequence
     */
    @NotNull
    Observable<List<AddressOutage>> getAddresses();

    /**
     * Retrieve a list of addresses
     *
     * @return Address sequence
     */
    @NotNull
    Observable<List<AddressOutage>> getAddressesForLogin();

    /**
     * Remove the outage status for each address.
     */
    @NotNull
    Observable<Unit> dropOutageStatus();

    /**
     * Retrieve a list of addresses with outage status appended
     *
     * @return List<AddressOutage> sequence for each address that returns outage status
     */
    @NotNull
    Observable<List<AddressOutage>> getAddressesWithOutageStatus();

    /**
     * Get outage status for an address.
     *
     * @param address The address for which the outage status should be queried
     * @return AddressOutage sequence where the AddressOutage response includes the status of
     * the query
     */
    @NotNull
    Observable<AddressOutage> getOutageStatus(@NotNull Address address);

}
