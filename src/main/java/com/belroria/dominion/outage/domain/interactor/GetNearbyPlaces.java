/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.belroria.dominion.outage.domain.interactor;

public final class GetNearbyPlaces {
}
