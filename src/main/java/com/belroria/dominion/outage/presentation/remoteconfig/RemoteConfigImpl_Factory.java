package com.belroria.dominion.outage.presentation.remoteconfig;

import Z1.a_2;

import com.google.gson.Gson;

public final class RemoteConfigImpl_Factory implements a_2 {
  private final a_2 gsonProvider;

  public RemoteConfigImpl_Factory(a_2 gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RemoteConfigImpl get() {
    // Builds a new RemoteConfigImpl on every call. A non-Gson provider result throws
    // ClassCastException.
    return newInstance((Gson) gsonProvider.get());
  }

  public static RemoteConfigImpl_Factory create(a_2 gsonProvider) {
    return new RemoteConfigImpl_Factory(gsonProvider);
  }

  public static RemoteConfigImpl newInstance(Gson gson) {
    return new RemoteConfigImpl(gson);
  }
}
