/*
 * Wires GetSavedPlaces from a thread executor, a post-execution thread and a saved place
 * repository. An instance holds three providers, and each get() asks every provider for its
 * current value and passes the values in that fixed order to the GetSavedPlaces constructor,
 * whereas newInstance accepts resolved values.
 */
package com.belroria.dominion.outage.domain.interactor;

import com.belroria.dominion.outage.domain.executor.PostExecutionThread;
import com.belroria.dominion.outage.domain.executor.ThreadExecutor;
import com.belroria.dominion.outage.domain.repository.SavedPlaceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSavedPlaces_Factory implements Factory<GetSavedPlaces> {
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * Source of the repository handed to GetSavedPlaces as its third constructor argument; it is not
   * read until get() runs.
   */
  private final Provider<SavedPlaceRepository> savedPlaceRepositoryProvider;

  public GetSavedPlaces_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SavedPlaceRepository> savedPlaceRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.savedPlaceRepositoryProvider = savedPlaceRepositoryProvider;
  }

  @Override
  public GetSavedPlaces get() {
    return new GetSavedPlaces(threadExecutorProvider.get(), postExecutionThreadProvider.get(),
        savedPlaceRepositoryProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved or checked here, so a failing provider surfaces
   * on the first get().
   */
  public static GetSavedPlaces_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SavedPlaceRepository> savedPlaceRepositoryProvider) {
    return new GetSavedPlaces_Factory(threadExecutorProvider, postExecutionThreadProvider,
        savedPlaceRepositoryProvider);
  }

  public static GetSavedPlaces newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, SavedPlaceRepository savedPlaceRepository) {
    return new GetSavedPlaces(threadExecutor, postExecutionThread, savedPlaceRepository);
  }
}
