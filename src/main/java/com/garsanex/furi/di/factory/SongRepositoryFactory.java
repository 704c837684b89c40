/*
 * Produces a HomeRepository on each get() by resolving four providers and calling the module,
 * which constructs a new repository every time. The static provideInstance is the shared path for
 * get() and for callers that hold providers but no factory instance.
 */
package com.garsanex.furi.di.factory;

import com.garsanex.furi.database.PoolDao;
import com.garsanex.furi.database.UserDao;
import com.garsanex.furi.network.ApiService;
import com.garsanex.furi.repository.HomeRepository;

import java.util.concurrent.Executor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a HomeRepository through AppModule.provideSongRepository. It holds four Provider sources: api
 * service, user dao, pool dao, executor.
 */
public final class SongRepositoryFactory implements Factory<HomeRepository> {
  private final AppModule module;

  /**
   * Set once by the constructor; each field supplies one argument to provideSongRepository.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<PoolDao> poolDaoProvider;

  private final Provider<Executor> executorProvider;

  public SongRepositoryFactory(
      AppModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<UserDao> userDaoProvider,
      Provider<PoolDao> poolDaoProvider,
      Provider<Executor> executorProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.userDaoProvider = userDaoProvider;
    this.poolDaoProvider = poolDaoProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public HomeRepository get() {
    // Delegates to the static path with the stored module and providers, in the order the module
    // expects.
    return provideInstance(
        module, apiServiceProvider, userDaoProvider, poolDaoProvider, executorProvider);
  }

  public static HomeRepository provideInstance(
      AppModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<UserDao> userDaoProvider,
      Provider<PoolDao> poolDaoProvider,
      Provider<Executor> executorProvider) {
    // Providers resolve left to right: api service, user dao, pool dao, then executor. An
    // exception from any of them aborts before the module is called.
    return proxyProvideSongRepository(
        module,
        apiServiceProvider.get(),
        userDaoProvider.get(),
        poolDaoProvider.get(),
        executorProvider.get());
  }

  public static SongRepositoryFactory create(
      AppModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<UserDao> userDaoProvider,
      Provider<PoolDao> poolDaoProvider,
      Provider<Executor> executorProvider) {
    // Same parameters and order as the constructor.
    return new SongRepositoryFactory(
        module, apiServiceProvider, userDaoProvider, poolDaoProvider, executorProvider);
  }

  /**
   * Argument order is api service, user dao, pool dao, executor and must match
   * provideSongRepository. The result goes to Preconditions.checkNotNull with the null message.
   */
  public static HomeRepository proxyProvideSongRepository(
      AppModule instance,
      ApiService apiService,
      UserDao userDao,
      PoolDao poolDao,
      Executor executor) {
    // A null result becomes a NullPointerException carrying the message rather than a null
    // repository.
    return Preconditions.checkNotNull(
        instance.provideSongRepository(apiService, userDao, poolDao, executor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
