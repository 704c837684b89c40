/*
 * Produces a UserSessionRepository on each get() by resolving the api service, suite dao and user
 * dao providers and passing them to AppModule.provideLibraryRepository, which creates a new
 * repository each call. Unlike the other repository factories here, it takes no executor.
 */
package com.garsanex.furi.di.factory;

import com.garsanex.furi.database.SuiteDao;
import com.garsanex.furi.database.UserDao;
import com.garsanex.furi.network.ApiService;
import com.garsanex.furi.repository.UserSessionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a UserSessionRepository through AppModule.provideLibraryRepository. It holds three Provider
 * sources: api service, suite dao, user dao.
 */
public final class LibraryRepositoryFactory implements Factory<UserSessionRepository> {
  private final AppModule module;

  /**
   * Stored once; each field supplies one module argument, in the constructor's order.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SuiteDao> suiteDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  public LibraryRepositoryFactory(
      AppModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SuiteDao> suiteDaoProvider,
      Provider<UserDao> userDaoProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.suiteDaoProvider = suiteDaoProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public UserSessionRepository get() {
    // Instance path into the static provideInstance.
    return provideInstance(module, apiServiceProvider, suiteDaoProvider, userDaoProvider);
  }

  public static UserSessionRepository provideInstance(
      AppModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SuiteDao> suiteDaoProvider,
      Provider<UserDao> userDaoProvider) {
    // Resolves the providers in order: api service, suite dao, user dao. A throwing provider stops
    // creation before the module runs.
    return proxyProvideLibraryRepository(
        module, apiServiceProvider.get(), suiteDaoProvider.get(), userDaoProvider.get());
  }

  public static LibraryRepositoryFactory create(
      AppModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SuiteDao> suiteDaoProvider,
      Provider<UserDao> userDaoProvider) {
    return new LibraryRepositoryFactory(
        module, apiServiceProvider, suiteDaoProvider, userDaoProvider);
  }

  public static UserSessionRepository proxyProvideLibraryRepository(
      AppModule instance, ApiService apiService, SuiteDao suiteDao, UserDao userDao) {
    // Argument order must match provideLibraryRepository; a null result throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideLibraryRepository(apiService, suiteDao, userDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
