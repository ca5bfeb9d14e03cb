/*
 * Supplies GetOutageStatus objects to the dependency injection graph by combining a thread
 * executor, a post-execution thread and an address repository taken from providers. create stores
 * the providers for later lazy lookup through get(), and newInstance builds the interactor
 * directly from values the caller already holds.
 */
package com.belroria.dominion.outage.domain.interactor;

import com.belroria.dominion.outage.domain.executor.PostExecutionThread;
import com.belroria.dominion.outage.domain.executor.ThreadExecutor;
import com.belroria.dominion.outage.domain.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOutageStatus_Factory implements Factory<GetOutageStatus> {
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<AddressRepository> addressRepositoryProvider;

  public GetOutageStatus_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AddressRepository> addressRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
  }

  @Override
  public GetOutageStatus get() {
    // Providers are queried on every call rather than cached in the factory, so whether two
    // results share a repository or executor depends only on how those providers are scoped.
    return new GetOutageStatus(threadExecutorProvider.get(), postExecutionThreadProvider.get(),
        addressRepositoryProvider.get());
  }

  public static GetOutageStatus_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AddressRepository> addressRepositoryProvider) {
    return new GetOutageStatus_Factory(threadExecutorProvider, postExecutionThreadProvider,
        addressRepositoryProvider);
  }

  /**
   * Lets callers that already hold the three dependencies construct the interactor without
   * wrapping them in providers.
   */
  public static GetOutageStatus newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, AddressRepository addressRepository) {
    return new GetOutageStatus(threadExecutor, postExecutionThread, addressRepository);
  }
}
