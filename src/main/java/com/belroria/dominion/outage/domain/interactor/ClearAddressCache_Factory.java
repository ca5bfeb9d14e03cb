package com.belroria.dominion.outage.domain.interactor;

import com.belroria.dominion.outage.domain.executor.PostExecutionThread;
import com.belroria.dominion.outage.domain.executor.ThreadExecutor;
import com.belroria.dominion.outage.domain.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ClearAddressCache from three providers; a new one on every get().
 */
public final class ClearAddressCache_Factory implements Factory<ClearAddressCache> {
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<AddressRepository> addressRepositoryProvider;

  public ClearAddressCache_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AddressRepository> addressRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
  }

  @Override
  public ClearAddressCache get() {
    return new ClearAddressCache(threadExecutorProvider.get(), postExecutionThreadProvider.get(),
        addressRepositoryProvider.get());
  }

  public static ClearAddressCache_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AddressRepository> addressRepositoryProvider) {
    return new ClearAddressCache_Factory(threadExecutorProvider, postExecutionThreadProvider,
        addressRepositoryProvider);
  }

  public static ClearAddressCache newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      AddressRepository addressRepository) {
    return new ClearAddressCache(threadExecutor, postExecutionThread, addressRepository);
  }
}
