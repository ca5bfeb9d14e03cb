/*
 * Binds the ReportOutageRepository interface to OutageModule.provideReportOutageDataRepository(),
 * fed with a ReportOutageDataRepository from its provider. The static method does the work: it
 * calls the module and rejects a null result with a NullPointerException. get() only supplies it
 * with the held module and a newly requested dependency.
 */
package com.belroria.dominion.outage.presentation.injection.module;

import com.belroria.dominion.outage.data.repository.ReportOutageDataRepository;
import com.belroria.dominion.outage.domain.repository.ReportOutageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ReportOutageRepository through OutageModule.provideReportOutageDataRepository(). Nothing is kept here, so every get() calls the
 * module method again.
 */
public final class OutageModule_ProvideReportOutageDataRepositoryFactory implements Factory<ReportOutageRepository> {
  private final OutageModule module;

  private final Provider<ReportOutageDataRepository> reportOutageDataRepositoryProvider;

  public OutageModule_ProvideReportOutageDataRepositoryFactory(OutageModule module, Provider<ReportOutageDataRepository> reportOutageDataRepositoryProvider) {
    this.module = module;
    this.reportOutageDataRepositoryProvider = reportOutageDataRepositoryProvider;
  }

  @Override
  public ReportOutageRepository get() {
    // The dependency is requested before the module method runs, so if
    // reportOutageDataRepositoryProvider throws, the module is never called.
    return provideReportOutageDataRepository(module, reportOutageDataRepositoryProvider.get());
  }

  public static OutageModule_ProvideReportOutageDataRepositoryFactory create(OutageModule module, Provider<ReportOutageDataRepository> reportOutageDataRepositoryProvider) {
    return new OutageModule_ProvideReportOutageDataRepositoryFactory(module, reportOutageDataRepositoryProvider);
  }

  public static ReportOutageRepository provideReportOutageDataRepository(OutageModule instance, ReportOutageDataRepository reportOutageDataRepository) {
    // Public and static, so the same call can be made with a hand-built dependency and no factory
    // instance.
    return Preconditions.checkNotNull(instance.provideReportOutageDataRepository(reportOutageDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
