package com.garsanex.furi.di.factory;

import com.garsanex.furi.database.TrackDao;
import com.garsanex.furi.database.UserDao;
import com.garsanex.furi.network.ApiService;
import com.garsanex.furi.repository.ArtistRepository;

import java.util.concurrent.Executor;

import d.c.c_2;
import d.c.f_2;
import f.a.a_2;

/**
 * Builds an ArtistRepository through AppModule.provideHistoryRepository. It holds the module plus
 * four a_2 sources: api service, user dao, track dao, executor.
 */
public final class HistoryRepositoryFactory implements c_2<ArtistRepository> {
  private final AppModule module;

  private final a_2<ApiService> apiServiceProvider;

  private final a_2<UserDao> userDaoProvider;

  private final a_2<TrackDao> trackDaoProvider;

  private final a_2<Executor> executorProvider;

  public HistoryRepositoryFactory(
      AppModule module,
      a_2<ApiService> apiServiceProvider,
      a_2<UserDao> userDaoProvider,
      a_2<TrackDao> trackDaoProvider,
      a_2<Executor> executorProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.userDaoProvider = userDaoProvider;
    this.trackDaoProvider = trackDaoProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public ArtistRepository get() {
    return provideInstance(
        module, apiServiceProvider, userDaoProvider, trackDaoProvider, executorProvider);
  }

  public static ArtistRepository provideInstance(
      AppModule module,
      a_2<ApiService> apiServiceProvider,
      a_2<UserDao> userDaoProvider,
      a_2<TrackDao> trackDaoProvider,
      a_2<Executor> executorProvider) {
    return proxyProvideHistoryRepository(
        module,
        apiServiceProvider.get(),
        userDaoProvider.get(),
        trackDaoProvider.get(),
        executorProvider.get());
  }

  public static HistoryRepositoryFactory create(
      AppModule module,
      a_2<ApiService> apiServiceProvider,
      a_2<UserDao> userDaoProvider,
      a_2<TrackDao> trackDaoProvider,
      a_2<Executor> executorProvider) {
    return new HistoryRepositoryFactory(
        module, apiServiceProvider, userDaoProvider, trackDaoProvider, executorProvider);
  }

  /**
   * Argument order is api service, user dao, track dao, executor and must match
   * provideHistoryRepository. The result goes to f_2.a with the null message.
   */
  public static ArtistRepository proxyProvideHistoryRepository(
      AppModule instance,
      ApiService apiService,
      UserDao userDao,
      TrackDao trackDao,
      Executor executor) {
    return f_2.a(
        instance.provideHistoryRepository(apiService, userDao, trackDao, executor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
