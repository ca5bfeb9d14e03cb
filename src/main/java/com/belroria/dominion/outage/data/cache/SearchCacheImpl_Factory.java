/*
 * Supplies SearchCacheImpl objects, which need no dependencies; create returns one shared factory,
 * while get and newInstance build a new cache on each call.
 */
package com.belroria.dominion.outage.data.cache;

import dagger.internal.Factory;

public final class SearchCacheImpl_Factory implements Factory<SearchCacheImpl> {
  @Override
  public SearchCacheImpl get() {
    return newInstance();
  }

  public static SearchCacheImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchCacheImpl newInstance() {
    return new SearchCacheImpl();
  }

  private static final class InstanceHolder {
    /**
     * Class initialization builds this instance once, on the first create call.
     */
    private static final SearchCacheImpl_Factory INSTANCE = new SearchCacheImpl_Factory();
  }
}
