/*
 * Produces GetSearchHistory objects by resolving a thread executor, a post-execution thread and a
 * search repository from providers and passing them to its constructor. The factory does not
 * change after construction: its three final provider fields are set once and read by get(), which
 * may be called many times, and each call yields a new interactor.
 */
package com.belroria.dominion.outage.domain.interactor;

import com.belroria.dominion.outage.domain.executor.PostExecutionThread;
import com.belroria.dominion.outage.domain.executor.ThreadExecutor;
import com.belroria.dominion.outage.domain.repository.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSearchHistory_Factory implements Factory<GetSearchHistory> {
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * Has the same type as the provider held by PerformSearch_Factory, so both interactors are built
   * around a SearchRepository.
   */
  private final Provider<SearchRepository> searchRepositoryProvider;

  public GetSearchHistory_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public GetSearchHistory get() {
    return new GetSearchHistory(threadExecutorProvider.get(), postExecutionThreadProvider.get(),
        searchRepositoryProvider.get());
  }

  public static GetSearchHistory_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new GetSearchHistory_Factory(threadExecutorProvider, postExecutionThreadProvider,
        searchRepositoryProvider);
  }

  /**
   * Builds the interactor straight from resolved objects, bypassing all three providers.
   */
  public static GetSearchHistory newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, SearchRepository searchRepository) {
    return new GetSearchHistory(threadExecutor, postExecutionThread, searchRepository);
  }
}
