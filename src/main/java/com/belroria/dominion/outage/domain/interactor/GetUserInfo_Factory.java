/*
 * Creates GetUserInfo objects from a thread executor, a post-execution thread and an address
 * repository supplied through providers. It takes the same three dependency types as
 * GetOutageStatus_Factory, so both interactors can be fed from one address repository provider;
 * get() resolves the providers anew on each call, and newInstance accepts ready objects.
 */
package com.belroria.dominion.outage.domain.interactor;

import com.belroria.dominion.outage.domain.executor.PostExecutionThread;
import com.belroria.dominion.outage.domain.executor.ThreadExecutor;
import com.belroria.dominion.outage.domain.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserInfo_Factory implements Factory<GetUserInfo> {
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * Read only inside get(); the repository it yields becomes the third argument to GetUserInfo.
   */
  private final Provider<AddressRepository> addressRepositoryProvider;

  public GetUserInfo_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AddressRepository> addressRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
  }

  @Override
  public GetUserInfo get() {
    // A new GetUserInfo is built on every call, even when the providers hand back the same
    // dependency objects.
    return new GetUserInfo(threadExecutorProvider.get(), postExecutionThreadProvider.get(),
        addressRepositoryProvider.get());
  }

  public static GetUserInfo_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AddressRepository> addressRepositoryProvider) {
    return new GetUserInfo_Factory(threadExecutorProvider, postExecutionThreadProvider,
        addressRepositoryProvider);
  }

  public static GetUserInfo newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, AddressRepository addressRepository) {
    return new GetUserInfo(threadExecutor, postExecutionThread, addressRepository);
  }
}
