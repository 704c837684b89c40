package com.garsanex.furi.di.factory;

import android.app.Application;

import com.garsanex.furi.database.TrackDao;
import com.garsanex.furi.database.UserDao;
import com.garsanex.furi.network.ApiService;
import com.garsanex.furi.repository.ArtistListViewModel;

import java.util.concurrent.Executor;

import d.c.c_2;
import d.c.f_2;
import f.a.a_2;

/**
 * Builds an ArtistListViewModel through AppModule.provideDownloadRepository. It holds the module
 * and the five a_2 sources for that method's arguments.
 */
public final class DownloadRepositoryFactory implements c_2<ArtistListViewModel> {
  private final AppModule module;

  private final a_2<Application> applicationProvider;

  private final a_2<ApiService> apiServiceProvider;

  private final a_2<TrackDao> trackDaoProvider;

  private final a_2<UserDao> userDaoProvider;

  private final a_2<Executor> executorProvider;

  public DownloadRepositoryFactory(
      AppModule module,
      a_2<Application> applicationProvider,
      a_2<ApiService> apiServiceProvider,
      a_2<TrackDao> trackDaoProvider,
      a_2<UserDao> userDaoProvider,
      a_2<Executor> executorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.trackDaoProvider = trackDaoProvider;
    this.userDaoProvider = userDaoProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public ArtistListViewModel get() {
    return provideInstance(
        module,
        applicationProvider,
        apiServiceProvider,
        trackDaoProvider,
        userDaoProvider,
        executorProvider);
  }

  /**
   * Static form that needs no factory instance. Sources are read in argument order: application,
   * api service, track dao, user dao, executor.
   */
  public static ArtistListViewModel provideInstance(
      AppModule module,
      a_2<Application> applicationProvider,
      a_2<ApiService> apiServiceProvider,
      a_2<TrackDao> trackDaoProvider,
      a_2<UserDao> userDaoProvider,
      a_2<Executor> executorProvider) {
    return proxyProvideDownloadRepository(
        module,
        applicationProvider.get(),
        apiServiceProvider.get(),
        trackDaoProvider.get(),
        userDaoProvider.get(),
        executorProvider.get());
  }

  public static DownloadRepositoryFactory create(
      AppModule module,
      a_2<Application> applicationProvider,
      a_2<ApiService> apiServiceProvider,
      a_2<TrackDao> trackDaoProvider,
      a_2<UserDao> userDaoProvider,
      a_2<Executor> executorProvider) {
    return new DownloadRepositoryFactory(
        module,
        applicationProvider,
        apiServiceProvider,
        trackDaoProvider,
        userDaoProvider,
        executorProvider);
  }

  /**
   * The argument order here has to match provideDownloadRepository's. The module's result is
   * handed to f_2.a with the null message.
   */
  public static ArtistListViewModel proxyProvideDownloadRepository(
      AppModule instance,
      Application application,
      ApiService apiService,
      TrackDao trackDao,
      UserDao userDao,
      Executor executor) {
    return f_2.a(
        instance.provideDownloadRepository(application, apiService, trackDao, userDao, executor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
