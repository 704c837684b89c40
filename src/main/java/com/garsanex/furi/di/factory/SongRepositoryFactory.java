package com.garsanex.furi.di.factory;

import com.garsanex.furi.database.PoolDao;
import com.garsanex.furi.database.UserDao;
import com.garsanex.furi.network.ApiService;
import com.garsanex.furi.repository.HomeRepository;

import java.util.concurrent.Executor;

import d.c.c_2;
import d.c.f_2;
import f.a.a_2;

/**
 * Builds a HomeRepository through AppModule.provideSongRepository. It holds four a_2 sources: api
 * service, user dao, pool dao, executor.
 */
public final class SongRepositoryFactory implements c_2<HomeRepository> {
  private final AppModule module;

  private final a_2<ApiService> apiServiceProvider;

  private final a_2<UserDao> userDaoProvider;

  private final a_2<PoolDao> poolDaoProvider;

  private final a_2<Executor> executorProvider;

  public SongRepositoryFactory(
      AppModule module,
      a_2<ApiService> apiServiceProvider,
      a_2<UserDao> userDaoProvider,
      a_2<PoolDao> poolDaoProvider,
      a_2<Executor> executorProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.userDaoProvider = userDaoProvider;
    this.poolDaoProvider = poolDaoProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public HomeRepository get() {
    return provideInstance(
        module, apiServiceProvider, userDaoProvider, poolDaoProvider, executorProvider);
  }

  public static HomeRepository provideInstance(
      AppModule module,
      a_2<ApiService> apiServiceProvider,
      a_2<UserDao> userDaoProvider,
      a_2<PoolDao> poolDaoProvider,
      a_2<Executor> executorProvider) {
    return proxyProvideSongRepository(
        module,
        apiServiceProvider.get(),
        userDaoProvider.get(),
        poolDaoProvider.get(),
        executorProvider.get());
  }

  public static SongRepositoryFactory create(
      AppModule module,
      a_2<ApiService> apiServiceProvider,
      a_2<UserDao> userDaoProvider,
      a_2<PoolDao> poolDaoProvider,
      a_2<Executor> executorProvider) {
    return new SongRepositoryFactory(
        module, apiServiceProvider, userDaoProvider, poolDaoProvider, executorProvider);
  }

  /**
   * Argument order is api service, user dao, pool dao, executor and must match
   * provideSongRepository. The result goes to f_2.a with the null message.
   */
  public static HomeRepository proxyProvideSongRepository(
      AppModule instance,
      ApiService apiService,
      UserDao userDao,
      PoolDao poolDao,
      Executor executor) {
    return f_2.a(
        instance.provideSongRepository(apiService, userDao, poolDao, executor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
