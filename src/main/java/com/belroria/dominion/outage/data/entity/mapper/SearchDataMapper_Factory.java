/*
 * Supplies SearchDataMapper objects with no dependencies; create hands out one shared factory, and
 * get calls newInstance, which constructs a fresh mapper each time.
 */
package com.belroria.dominion.outage.data.entity.mapper;

import dagger.internal.Factory;

public final class SearchDataMapper_Factory implements Factory<SearchDataMapper> {
  @Override
  public SearchDataMapper get() {
    return newInstance();
  }

  public static SearchDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchDataMapper newInstance() {
    return new SearchDataMapper();
  }

  private static final class InstanceHolder {
    /**
     * Initialized when create first touches the holder class.
     */
    private static final SearchDataMapper_Factory INSTANCE = new SearchDataMapper_Factory();
  }
}
