/*
 * Supplies OutageStatusMapper objects with no dependencies; create returns the same factory every
 * time, and get delegates to newInstance, which constructs a new mapper.
 */
package com.belroria.dominion.outage.data.entity.mapper;

import dagger.internal.Factory;

public final class OutageStatusMapper_Factory implements Factory<OutageStatusMapper> {
  @Override
  public OutageStatusMapper get() {
    return newInstance();
  }

  public static OutageStatusMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OutageStatusMapper newInstance() {
    return new OutageStatusMapper();
  }

  private static final class InstanceHolder {
    /**
     * Class initialization builds INSTANCE once, on the first create call, without explicit
     * locking.
     */
    private static final OutageStatusMapper_Factory INSTANCE = new OutageStatusMapper_Factory();
  }
}
