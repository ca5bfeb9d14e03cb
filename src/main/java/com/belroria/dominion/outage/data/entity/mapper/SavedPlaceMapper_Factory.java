/*
 * Supplies SavedPlaceMapper objects with no dependencies; every create call returns one shared
 * factory, and every get or newInstance call returns a new mapper.
 */
package com.belroria.dominion.outage.data.entity.mapper;

import dagger.internal.Factory;

public final class SavedPlaceMapper_Factory implements Factory<SavedPlaceMapper> {
  @Override
  public SavedPlaceMapper get() {
    return newInstance();
  }

  public static SavedPlaceMapper_Factory create() {
    // Returns the holder's instance rather than allocating a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static SavedPlaceMapper newInstance() {
    return new SavedPlaceMapper();
  }

  private static final class InstanceHolder {
    private static final SavedPlaceMapper_Factory INSTANCE = new SavedPlaceMapper_Factory();
  }
}
