package com.belroria.dominion.outage.domain.interactor;

import com.belroria.dominion.outage.domain.executor.PostExecutionThread;
import com.belroria.dominion.outage.domain.executor.ThreadExecutor;
import com.belroria.dominion.outage.domain.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a GetAddressesWithOutageStatus from three providers; a new one on every get().
 */
public final class GetAddressesWithOutageStatus_Factory implements Factory<GetAddressesWithOutageStatus> {
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<AddressRepository> addressesRepositoryProvider;

  public GetAddressesWithOutageStatus_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AddressRepository> addressesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.addressesRepositoryProvider = addressesRepositoryProvider;
  }

  @Override
  public GetAddressesWithOutageStatus get() {
    return new GetAddressesWithOutageStatus(threadExecutorProvider.get(), postExecutionThreadProvider.get(),
        addressesRepositoryProvider.get());
  }

  public static GetAddressesWithOutageStatus_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AddressRepository> addressesRepositoryProvider) {
    return new GetAddressesWithOutageStatus_Factory(threadExecutorProvider, postExecutionThreadProvider,
        addressesRepositoryProvider);
  }

  public static GetAddressesWithOutageStatus newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      AddressRepository addressesRepository) {
    return new GetAddressesWithOutageStatus(threadExecutor, postExecutionThread, addressesRepository);
  }
}
