/*
 * Produces an ArtistListViewModel on each get() by resolving all five providers and passing their
 * values to the module method. Nothing is cached, so every call yields a new view model and also
 * resolves the executor provider again. get() and the static provideInstance share one path, so
 * static callers holding only providers get the same result.
 */
package com.garsanex.furi.di.factory;

import android.app.Application;

import com.garsanex.furi.database.TrackDao;
import com.garsanex.furi.database.UserDao;
import com.garsanex.furi.network.ApiService;
import com.garsanex.furi.repository.ArtistListViewModel;

import java.util.concurrent.Executor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds an ArtistListViewModel through AppModule.provideDownloadRepository. It holds the module
 * and the five Provider sources for that method's arguments.
 */
public final class DownloadRepositoryFactory implements Factory<ArtistListViewModel> {
  private final AppModule module;

  /**
   * Set once in the constructor and only read afterwards; each field is the source for one
   * argument of the module method.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<TrackDao> trackDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<Executor> executorProvider;

  public DownloadRepositoryFactory(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<TrackDao> trackDaoProvider,
      Provider<UserDao> userDaoProvider,
      Provider<Executor> executorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.trackDaoProvider = trackDaoProvider;
    this.userDaoProvider = userDaoProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public ArtistListViewModel get() {
    // Delegates to the static provideInstance so that injected and static callers run the same
    // code.
    return provideInstance(
        module,
        applicationProvider,
        apiServiceProvider,
        trackDaoProvider,
        userDaoProvider,
        executorProvider);
  }

  public static ArtistListViewModel provideInstance(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<TrackDao> trackDaoProvider,
      Provider<UserDao> userDaoProvider,
      Provider<Executor> executorProvider) {
    // Providers are resolved in argument order, application first and executor last, before the
    // module runs; a provider that throws stops creation before any view model exists.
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
      Provider<Application> applicationProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<TrackDao> trackDaoProvider,
      Provider<UserDao> userDaoProvider,
      Provider<Executor> executorProvider) {
    // Alternative to the constructor, taking the same parameters in the same order.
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
   * handed to Preconditions.checkNotNull with the null message.
   */
  public static ArtistListViewModel proxyProvideDownloadRepository(
      AppModule instance,
      Application application,
      ApiService apiService,
      TrackDao trackDao,
      UserDao userDao,
      Executor executor) {
    // A null from the module makes checkNotNull throw NullPointerException instead of returning.
    return Preconditions.checkNotNull(
        instance.provideDownloadRepository(application, apiService, trackDao, userDao, executor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
