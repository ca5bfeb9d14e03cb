/*
 * Empty interface with no members; it can serve only as a type marker.
 */
package com.belroria.dominion.outage.domain;

public interface SearchBody {
}
