/*
 * Supplies a new LoginMapper on each get or newInstance call, through the single factory instance
 * that create returns.
 */
package com.belroria.dominion.outage.data.entity.mapper;

import dagger.internal.Factory;

public final class LoginMapper_Factory implements Factory<LoginMapper> {
  @Override
  public LoginMapper get() {
    return newInstance();
  }

  public static LoginMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoginMapper newInstance() {
    return new LoginMapper();
  }

  private static final class InstanceHolder {
    /**
     * Created lazily on the first create call.
     */
    private static final LoginMapper_Factory INSTANCE = new LoginMapper_Factory();
  }
}
