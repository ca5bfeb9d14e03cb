/*
 * Supplies OutageTypePresenter objects, which take no dependencies. create always returns the
 * single factory held by InstanceHolder, while get still builds a new presenter on every call.
 */
package com.belroria.dominion.outage.presentation.reportoutage.outagetype;

import dagger.internal.Factory;

public final class OutageTypePresenter_Factory implements Factory<OutageTypePresenter> {
  @Override
  public OutageTypePresenter get() {
    return newInstance();
  }

  public static OutageTypePresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OutageTypePresenter newInstance() {
    return new OutageTypePresenter();
  }

  /**
   * The holder class is initialized only when create first touches it. The JVM's
   * class-initialization rules mean the factory is built just once, even with concurrent callers.
   */
  private static final class InstanceHolder {
    static final OutageTypePresenter_Factory INSTANCE = new OutageTypePresenter_Factory();
  }
}
