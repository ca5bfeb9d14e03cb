/*
 * Fills SearchActivity's presenter field from a SearchPresenter provider. injectMembers asks the
 * provider and delegates to the static injectPresenter, which can also be called on its own.
 */
package com.belroria.dominion.outage.presentation.nearbyplaces.search;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the field-injected members of SearchActivity; each provider is queried once per injectMembers call.
 */
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchPresenter> presenterProvider;

  public SearchActivity_MembersInjector(Provider<SearchPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchActivity> create(Provider<SearchPresenter> presenterProvider) {
    return new SearchActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SearchActivity instance, SearchPresenter presenter) {
    // A plain field write with no null check. The field must stay non-private and in this package
    // for this assignment to compile.
    instance.presenter = presenter;
  }
}
