/*
 * Builds a new HomeModelMapper on every get() or newInstance() call. create() returns the one
 * stateless factory held in INSTANCE.
 */
package com.belroria.dominion.outage.presentation.mapper;

import dagger.internal.Factory;

public final class HomeModelMapper_Factory implements Factory<HomeModelMapper> {
  private static final HomeModelMapper_Factory INSTANCE = new HomeModelMapper_Factory();

  @Override
  public HomeModelMapper get() {
    return newInstance();
  }

  public static HomeModelMapper_Factory create() {
    return INSTANCE;
  }

  public static HomeModelMapper newInstance() {
    return new HomeModelMapper();
  }
}
