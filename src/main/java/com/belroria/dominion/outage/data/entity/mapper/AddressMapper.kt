/*
 * Converts address data between the cached local entity, the remote response and the domain
 * Address, and pairs an Address with an outage status. Both Address-building paths pass the same
 * thirteen address values in the same order and leave the last argument null. The remote path
 * reads those values from the nested serviceAddress and takes premId from the outer response. The
 * cache path copies the same values into a new local entity and fills its other fields with empty
 * strings or null.
 */
package com.belroria.dominion.outage.data.entity.mapper

import com.belroria.dominion.outage.data.entity.local.AddressLocalEntity
import com.belroria.dominion.outage.data.entity.remote.AddressResponseRemoteEntity
import com.belroria.dominion.outage.domain.Address
import com.belroria.dominion.outage.domain.AddressOutage
import com.belroria.dominion.outage.domain.OutageStatus

class AddressMapper {
    /**
     * Takes a nullable entity but never returns null: a null input throws a RuntimeException, so
     * callers must check first or catch it. The run block only runs on a non-null receiver, so the
     * message always reads with null in place of the entity.
     */
    fun transform(entity: AddressLocalEntity?): Address =
        entity?.run {
            Address(
                premId,
                houseNumber,
                fraction,
                directionPrefix,
                streetName,
                streetType,
                directionSuffix,
                apartmentOther,
                city,
                state,
                zipCode,
                zipPlusFour,
                additionalAddressInfo,
                null
            )
        } ?: throw RuntimeException("AddressLocalEntity ($entity) is null")

    /**
     * The domain Address carries no nested structure, so each serviceAddress field is lifted to
     * the top level alongside the response's premId.
     */
    fun transform(entity: AddressResponseRemoteEntity): Address =
        with(entity) {
            Address(
                premId,
                serviceAddress.houseNumber,
                serviceAddress.fraction,
                serviceAddress.directionPrefix,
                serviceAddress.streetName,
                serviceAddress.streetType,
                serviceAddress.directionSuffix,
                serviceAddress.apartmentOther,
                serviceAddress.city,
                serviceAddress.state,
                serviceAddress.zipCode,
                serviceAddress.zipPlusFour,
                serviceAddress.additionalAddressInfo,
                null
            )
        }

    fun transform(address: Address, status: OutageStatus?): AddressOutage =
        AddressOutage(address, status)

    /**
     * Every argument is positional, and most of the trailing ones are Strings, so one misplaced
     * value would still compile. The order must match the AddressLocalEntity constructor exactly,
     * including the two null slots among the empty strings.
     */
    fun transformForCache(entity: AddressResponseRemoteEntity) =
        with(entity.serviceAddress) {
            // Only the address fields are known here; the remaining cache fields start empty.
            AddressLocalEntity(
                entity.premId,
                houseNumber,
                fraction,
                directionPrefix,
                streetName,
                streetType,
                directionSuffix,
                apartmentOther,
                city,
                state,
                zipCode,
                zipPlusFour,
                additionalAddressInfo,
                "",
                "",
                null,
                "",
                "",
                "",
                "",
                "",
                "",
                null,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""
            )
        }
}
