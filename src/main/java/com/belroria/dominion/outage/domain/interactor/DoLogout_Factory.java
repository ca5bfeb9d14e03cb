package com.belroria.dominion.outage.domain.interactor;

import com.belroria.dominion.outage.domain.executor.PostExecutionThread;
import com.belroria.dominion.outage.domain.executor.ThreadExecutor;
import com.belroria.dominion.outage.domain.repository.AuthCredentialsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a DoLogout from three providers; a new one on every get().
 */
public final class DoLogout_Factory implements Factory<DoLogout> {
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<AuthCredentialsRepository> authCredentialsDataRepositoryProvider;

  public DoLogout_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AuthCredentialsRepository> authCredentialsDataRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.authCredentialsDataRepositoryProvider = authCredentialsDataRepositoryProvider;
  }

  @Override
  public DoLogout get() {
    return new DoLogout(threadExecutorProvider.get(), postExecutionThreadProvider.get(),
        authCredentialsDataRepositoryProvider.get());
  }

  public static DoLogout_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AuthCredentialsRepository> authCredentialsDataRepositoryProvider) {
    return new DoLogout_Factory(threadExecutorProvider, postExecutionThreadProvider,
        authCredentialsDataRepositoryProvider);
  }

  public static DoLogout newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      AuthCredentialsRepository authCredentialsDataRepository) {
    return new DoLogout(threadExecutor, postExecutionThread, authCredentialsDataRepository);
  }
}
