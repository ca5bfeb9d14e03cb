/*
 * Returns a fresh SearchListMapper from every get() or newInstance() call. create() hands back the
 * single stateless factory kept in INSTANCE.
 */
package com.belroria.dominion.outage.presentation.nearbyplaces.search;

import dagger.internal.Factory;

public final class SearchListMapper_Factory implements Factory<SearchListMapper> {
  private static final SearchListMapper_Factory INSTANCE = new SearchListMapper_Factory();

  @Override
  public SearchListMapper get() {
    return newInstance();
  }

  public static SearchListMapper_Factory create() {
    return INSTANCE;
  }

  public static SearchListMapper newInstance() {
    return new SearchListMapper();
  }
}
