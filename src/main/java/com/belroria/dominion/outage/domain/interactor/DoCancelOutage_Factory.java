package com.belroria.dominion.outage.domain.interactor;

import com.belroria.dominion.outage.domain.executor.PostExecutionThread;
import com.belroria.dominion.outage.domain.executor.ThreadExecutor;
import com.belroria.dominion.outage.domain.repository.ReportOutageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a DoCancelOutage from three providers; a new one on every get().
 */
public final class DoCancelOutage_Factory implements Factory<DoCancelOutage> {
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<ReportOutageRepository> reportOutageRepositoryProvider;

  public DoCancelOutage_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ReportOutageRepository> reportOutageRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.reportOutageRepositoryProvider = reportOutageRepositoryProvider;
  }

  @Override
  public DoCancelOutage get() {
    return new DoCancelOutage(threadExecutorProvider.get(), postExecutionThreadProvider.get(),
        reportOutageRepositoryProvider.get());
  }

  public static DoCancelOutage_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ReportOutageRepository> reportOutageRepositoryProvider) {
    return new DoCancelOutage_Factory(threadExecutorProvider, postExecutionThreadProvider,
        reportOutageRepositoryProvider);
  }

  public static DoCancelOutage newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      ReportOutageRepository reportOutageRepository) {
    return new DoCancelOutage(threadExecutor, postExecutionThread, reportOutageRepository);
  }
}
