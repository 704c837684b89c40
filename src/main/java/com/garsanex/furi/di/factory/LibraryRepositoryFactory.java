package com.garsanex.furi.di.factory;

import com.garsanex.furi.database.SuiteDao;
import com.garsanex.furi.database.UserDao;
import com.garsanex.furi.network.ApiService;
import com.garsanex.furi.repository.UserSessionRepository;

import d.c.c_2;
import d.c.f_2;
import f.a.a_2;

/**
 * Builds a UserSessionRepository through AppModule.provideLibraryRepository. It holds three a_2
 * sources: api service, suite dao, user dao.
 */
public final class LibraryRepositoryFactory implements c_2<UserSessionRepository> {
  private final AppModule module;

  private final a_2<ApiService> apiServiceProvider;

  private final a_2<SuiteDao> suiteDaoProvider;

  private final a_2<UserDao> userDaoProvider;

  public LibraryRepositoryFactory(
      AppModule module,
      a_2<ApiService> apiServiceProvider,
      a_2<SuiteDao> suiteDaoProvider,
      a_2<UserDao> userDaoProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.suiteDaoProvider = suiteDaoProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public UserSessionRepository get() {
    return provideInstance(module, apiServiceProvider, suiteDaoProvider, userDaoProvider);
  }

  public static UserSessionRepository provideInstance(
      AppModule module,
      a_2<ApiService> apiServiceProvider,
      a_2<SuiteDao> suiteDaoProvider,
      a_2<UserDao> userDaoProvider) {
    return proxyProvideLibraryRepository(
        module, apiServiceProvider.get(), suiteDaoProvider.get(), userDaoProvider.get());
  }

  public static LibraryRepositoryFactory create(
      AppModule module,
      a_2<ApiService> apiServiceProvider,
      a_2<SuiteDao> suiteDaoProvider,
      a_2<UserDao> userDaoProvider) {
    return new LibraryRepositoryFactory(
        module, apiServiceProvider, suiteDaoProvider, userDaoProvider);
  }

  /**
   * SuiteDao comes before UserDao here, matching provideLibraryRepository. Swapping them breaks
   * the call because the types differ.
   */
  public static UserSessionRepository proxyProvideLibraryRepository(
      AppModule instance, ApiService apiService, SuiteDao suiteDao, UserDao userDao) {
    return f_2.a(
        instance.provideLibraryRepository(apiService, suiteDao, userDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
