/*
 * Supplies AddressMapper objects, which need no dependencies; create returns one shared factory,
 * while get and newInstance build a new mapper each time.
 */
package com.belroria.dominion.outage.data.entity.mapper;

import dagger.internal.Factory;

public final class AddressMapper_Factory implements Factory<AddressMapper> {
  @Override
  public AddressMapper get() {
    return newInstance();
  }

  public static AddressMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AddressMapper newInstance() {
    return new AddressMapper();
  }

  private static final class InstanceHolder {
    /**
     * Built when the holder class is first loaded, not when the outer class is.
     */
    private static final AddressMapper_Factory INSTANCE = new AddressMapper_Factory();
  }
}
