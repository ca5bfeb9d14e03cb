/*
 * Builds a SearchPresenter from eight collaborators: remote config, a list mapper, interactors
 * that read and add search history and fetch user info, a Context, and the ThreadExecutor and
 * PostExecutionThread pair. Each dependency is kept as a Provider and resolved only inside get().
 * get() fetches all eight and passes them to newInstance, the only place in this factory that
 * calls the constructor. No presenter is cached, so each get() produces a new one.
 */
package com.belroria.dominion.outage.presentation.nearbyplaces.search;

import android.content.Context;

import com.belroria.dominion.outage.domain.executor.PostExecutionThread;
import com.belroria.dominion.outage.domain.executor.ThreadExecutor;
import com.belroria.dominion.outage.domain.interactor.AddSearchHistory;
import com.belroria.dominion.outage.domain.interactor.GetSearchHistory;
import com.belroria.dominion.outage.domain.interactor.GetUserInfo;
import com.belroria.dominion.outage.domain.repository.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<RemoteConfig> mRemoteConfigProvider;

  private final Provider<SearchListMapper> searchListMapperProvider;

  private final Provider<GetSearchHistory> getSearchHistoryProvider;

  private final Provider<AddSearchHistory> addSearchHistoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GetUserInfo> getUserInfoProvider;

  /**
   * The ThreadExecutor and PostExecutionThread values go straight into the presenter's
   * constructor. The scope of these providers decides whether presenters share executors.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only stores the providers; none is invoked until get(), so creating the factory does no
   * lookups.
   */
  public SearchPresenter_Factory(Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<SearchListMapper> searchListMapperProvider,
      Provider<GetSearchHistory> getSearchHistoryProvider,
      Provider<AddSearchHistory> addSearchHistoryProvider, Provider<Context> contextProvider,
      Provider<GetUserInfo> getUserInfoProvider, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.searchListMapperProvider = searchListMapperProvider;
    this.getSearchHistoryProvider = getSearchHistoryProvider;
    this.addSearchHistoryProvider = addSearchHistoryProvider;
    this.contextProvider = contextProvider;
    this.getUserInfoProvider = getUserInfoProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SearchPresenter get() {
    // Providers are invoked left to right in constructor order. If one throws, the values already
    // fetched are dropped and no presenter is created.
    return newInstance(mRemoteConfigProvider.get(), searchListMapperProvider.get(), getSearchHistoryProvider.get(), addSearchHistoryProvider.get(), contextProvider.get(), getUserInfoProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Does the same as the constructor with the same eight providers, so the factory can be built
   * through a static method.
   */
  public static SearchPresenter_Factory create(Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<SearchListMapper> searchListMapperProvider,
      Provider<GetSearchHistory> getSearchHistoryProvider,
      Provider<AddSearchHistory> addSearchHistoryProvider, Provider<Context> contextProvider,
      Provider<GetUserInfo> getUserInfoProvider, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SearchPresenter_Factory(mRemoteConfigProvider, searchListMapperProvider, getSearchHistoryProvider, addSearchHistoryProvider, contextProvider, getUserInfoProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Parameter order mirrors the SearchPresenter constructor. A change to that constructor needs
   * matching edits here, in get(), and in this factory's fields, constructor and create().
   */
  public static SearchPresenter newInstance(RemoteConfig mRemoteConfig,
      SearchListMapper searchListMapper, GetSearchHistory getSearchHistory,
      AddSearchHistory addSearchHistory, Context context, GetUserInfo getUserInfo,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new SearchPresenter(mRemoteConfig, searchListMapper, getSearchHistory, addSearchHistory, context, getUserInfo, threadExecutor, postExecutionThread);
  }
}
