/*
 * Builds RemoteConfigImpl objects for dependency injection. Each get() takes a Gson from the held
 * provider and passes it to newInstance, which constructs a new RemoteConfigImpl.
 */
package com.belroria.dominion.outage.presentation.remoteconfig;

import javax.inject.Provider;

import com.google.gson.Gson;

public final class RemoteConfigImpl_Factory implements Provider {
  private final Provider gsonProvider;

  public RemoteConfigImpl_Factory(Provider gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RemoteConfigImpl get() {
    return newInstance((Gson) gsonProvider.get());
  }

  /**
   * Each create() call returns a separate factory around the given provider.
   */
  public static RemoteConfigImpl_Factory create(Provider gsonProvider) {
    return new RemoteConfigImpl_Factory(gsonProvider);
  }

  public static RemoteConfigImpl newInstance(Gson gson) {
    return new RemoteConfigImpl(gson);
  }
}
