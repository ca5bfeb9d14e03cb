/*
 * Fills the odaPush field of an ODAFirebaseMessagingService. create wraps a provider,
 * injectMembers takes one ODAPush from it, and the static injectOdaPush writes it into the field.
 */
package com.gallara.mobileapp;

import dagger.MembersInjector;

import com.gallara.mobileapp.util.ODAPush;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ODAFirebaseMessagingService_MembersInjector implements MembersInjector {
  private final javax.inject.Provider odaPushProvider;

  public ODAFirebaseMessagingService_MembersInjector(javax.inject.Provider odaPushProvider) {
    this.odaPushProvider = odaPushProvider;
  }

  public static MembersInjector create(
      javax.inject.Provider odaPushProvider) {
    return new ODAFirebaseMessagingService_MembersInjector(odaPushProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Raw-typed entry point; any other object type throws ClassCastException at this cast.
    injectMembers((ODAFirebaseMessagingService) instance);
  }

  public void injectMembers(ODAFirebaseMessagingService instance) {
    // The result is cast to ODAPush because the provider field is raw-typed.
    injectOdaPush(instance, (ODAPush) odaPushProvider.get());
  }

  public static void injectOdaPush(ODAFirebaseMessagingService instance, ODAPush odaPush) {
    instance.odaPush = odaPush;
  }
}
