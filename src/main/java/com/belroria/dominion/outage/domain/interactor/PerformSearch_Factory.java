/*
 * Assembles PerformSearch objects from a thread executor, a post-execution thread and a search
 * repository held as providers. Building the factory stores the providers only; the first real
 * lookup happens when get() is called, and newInstance offers the same construction for callers
 * that already have the three objects.
 */
package com.belroria.dominion.outage.domain.interactor;

import com.belroria.dominion.outage.domain.executor.PostExecutionThread;
import com.belroria.dominion.outage.domain.executor.ThreadExecutor;
import com.belroria.dominion.outage.domain.repository.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PerformSearch_Factory implements Factory<PerformSearch> {
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<SearchRepository> searchRepositoryProvider;

  public PerformSearch_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public PerformSearch get() {
    // Arguments go in a fixed order (executor, post-execution thread, repository) that matches the
    // PerformSearch constructor; the three differ in type, so a swap would fail to compile rather
    // than pass the wrong object.
    return new PerformSearch(threadExecutorProvider.get(), postExecutionThreadProvider.get(),
        searchRepositoryProvider.get());
  }

  /**
   * Only stores the providers.
   */
  public static PerformSearch_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new PerformSearch_Factory(threadExecutorProvider, postExecutionThreadProvider,
        searchRepositoryProvider);
  }

  public static PerformSearch newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, SearchRepository searchRepository) {
    return new PerformSearch(threadExecutor, postExecutionThread, searchRepository);
  }
}
