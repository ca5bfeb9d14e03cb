/*
 * Builds GetAuthCredentials instances for dependency injection by taking a thread executor, a
 * post-execution thread and an auth credentials repository from three providers and passing them
 * to its constructor. The static create method wraps the providers in a factory whose get()
 * resolves them lazily on each call, while newInstance takes objects that are already resolved and
 * skips the providers entirely.
 */
package com.belroria.dominion.outage.domain.interactor;

import com.belroria.dominion.outage.domain.executor.PostExecutionThread;
import com.belroria.dominion.outage.domain.executor.ThreadExecutor;
import com.belroria.dominion.outage.domain.repository.AuthCredentialsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAuthCredentials_Factory implements Factory<GetAuthCredentials> {
  /**
   * Providers are stored unresolved, so no dependency is fetched until get() runs.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<AuthCredentialsRepository> authCredentialsRepositoryProvider;

  public GetAuthCredentials_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AuthCredentialsRepository> authCredentialsRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.authCredentialsRepositoryProvider = authCredentialsRepositoryProvider;
  }

  @Override
  public GetAuthCredentials get() {
    // Each call constructs a new GetAuthCredentials; Java evaluates the three provider lookups
    // left to right, in constructor argument order, so a lookup that throws stops construction
    // before the later ones run.
    return new GetAuthCredentials(threadExecutorProvider.get(), postExecutionThreadProvider.get(),
        authCredentialsRepositoryProvider.get());
  }

  public static GetAuthCredentials_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AuthCredentialsRepository> authCredentialsRepositoryProvider) {
    return new GetAuthCredentials_Factory(threadExecutorProvider, postExecutionThreadProvider,
        authCredentialsRepositoryProvider);
  }

  public static GetAuthCredentials newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      AuthCredentialsRepository authCredentialsRepository) {
    return new GetAuthCredentials(threadExecutor, postExecutionThread, authCredentialsRepository);
  }
}
