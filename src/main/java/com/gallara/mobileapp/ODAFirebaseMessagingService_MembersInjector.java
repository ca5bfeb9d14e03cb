package com.gallara.mobileapp;

import X1.a_2;

import com.gallara.mobileapp.util.ODAPush;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ODAFirebaseMessagingService_MembersInjector implements a_2 {
  private final Z1.a_2 odaPushProvider;

  public ODAFirebaseMessagingService_MembersInjector(Z1.a_2 odaPushProvider) {
    this.odaPushProvider = odaPushProvider;
  }

  public static a_2 create(
      Z1.a_2 odaPushProvider) {
    return new ODAFirebaseMessagingService_MembersInjector(odaPushProvider);
  }

  // This is an unchecked cast. Passing any other type throws ClassCastException before anything is
  // assigned.
  @Override
  public void injectMembers(Object instance) {
    injectMembers((ODAFirebaseMessagingService) instance);
  }

  // get() is called each time members are injected, and its result replaces whatever odaPush held.
  public void injectMembers(ODAFirebaseMessagingService instance) {
    injectOdaPush(instance, (ODAPush) odaPushProvider.get());
  }

  public static void injectOdaPush(ODAFirebaseMessagingService instance, ODAPush odaPush) {
    instance.odaPush = odaPush;
  }
}
