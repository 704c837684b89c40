/*
 * Turns an ApiService, a UserDao, a SuiteDao and an Executor into a PurchaseRepository through
 * AppModule.providePlaylistRepository. get() delegates to proxyProvideRepository, which resolves
 * the providers left to right in argument order. A failure in an earlier provider therefore stops
 * the later ones from being asked. create and the constructor only store the providers, and
 * nothing is resolved until get() or a static provide method runs. A null from the module makes
 * Preconditions.checkNotNull throw NullPointerException.
 */
package com.garsanex.furi.di.factory;

import com.garsanex.furi.database.SuiteDao;
import com.garsanex.furi.database.UserDao;
import com.garsanex.furi.network.ApiService;
import com.garsanex.furi.repository.PurchaseRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.concurrent.Executor;
import javax.inject.Provider;

/**
 * Dagger factory for PurchaseRepository. Nothing is cached: every get() resolves all four
 * providers and calls providePlaylistRepository again.
 */
public final class RepositoryFactory implements Factory<PurchaseRepository> {
  private final AppModule module;

  /**
   * Supplies the ApiService, the first module argument.
   */
  private final Provider<ApiService> settingsProvider;

  private final Provider<UserDao> daoProvider;

  /**
   * Supplies the SuiteDao, the third module argument, while daoProvider supplies the UserDao.
   */
  private final Provider<SuiteDao> dbDaoProvider;

  /**
   * Supplies the Executor, which the repository receives as its last argument.
   */
  private final Provider<Executor> executorProvider;

  public RepositoryFactory(AppModule module, Provider<ApiService> settingsProvider,
      Provider<UserDao> daoProvider, Provider<SuiteDao> dbDaoProvider,
      Provider<Executor> executorProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.daoProvider = daoProvider;
    this.dbDaoProvider = dbDaoProvider;
    this.executorProvider = executorProvider;
  }

  public static RepositoryFactory create(AppModule module, Provider<ApiService> settingsProvider,
      Provider<UserDao> daoProvider, Provider<SuiteDao> dbDaoProvider,
      Provider<Executor> executorProvider) {
    return new RepositoryFactory(module, settingsProvider, daoProvider, dbDaoProvider, executorProvider);
  }

  /**
   * Static, so a caller can build a repository without a factory instance. The order of the get()
   * calls matches the parameter order of providePlaylistRepository.
   */
  public static PurchaseRepository proxyProvideRepository(AppModule instance, Provider<ApiService> settingsProvider, Provider<UserDao> daoProvider, Provider<SuiteDao> dbDaoProvider, Provider<Executor> executorProvider) {
    return Preconditions.checkNotNull(instance.providePlaylistRepository(settingsProvider.get(), daoProvider.get(), dbDaoProvider.get(), executorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PurchaseRepository get() {
    return proxyProvideRepository(module, settingsProvider, daoProvider, dbDaoProvider, executorProvider);
  }

  /**
   * For callers that already hold resolved instances: no provider is touched, and only the module
   * call and the null check remain.
   */
  public static PurchaseRepository provideRepository(AppModule instance, ApiService apiService,
      UserDao userDao, SuiteDao suiteDao, Executor executor) {
    return Preconditions.checkNotNull(instance.providePlaylistRepository(apiService, userDao, suiteDao, executor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
