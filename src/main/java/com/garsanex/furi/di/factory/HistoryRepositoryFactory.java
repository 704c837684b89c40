/*
 * Produces an ArtistRepository on each get() by resolving four providers and calling the module,
 * which constructs a new repository each time. The static provideInstance is the shared path for
 * get() and for callers that hold providers but no factory instance.
 */
package com.garsanex.furi.di.factory;

import com.garsanex.furi.database.TrackDao;
import com.garsanex.furi.database.UserDao;
import com.garsanex.furi.network.ApiService;
import com.garsanex.furi.repository.ArtistRepository;

import java.util.concurrent.Executor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds an ArtistRepository through AppModule.provideHistoryRepository. It holds the module plus
 * four Provider sources: api service, user dao, track dao, executor.
 */
public final class HistoryRepositoryFactory implements Factory<ArtistRepository> {
  private final AppModule module;

  /**
   * Set once by the constructor; each field supplies one argument to provideHistoryRepository.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<TrackDao> trackDaoProvider;

  private final Provider<Executor> executorProvider;

  public HistoryRepositoryFactory(
      AppModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<UserDao> userDaoProvider,
      Provider<TrackDao> trackDaoProvider,
      Provider<Executor> executorProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.userDaoProvider = userDaoProvider;
    this.trackDaoProvider = trackDaoProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public ArtistRepository get() {
    // Delegates to the static path with the stored module and providers, in the order the module
    // expects.
    return provideInstance(
        module, apiServiceProvider, userDaoProvider, trackDaoProvider, executorProvider);
  }

  public static ArtistRepository provideInstance(
      AppModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<UserDao> userDaoProvider,
      Provider<TrackDao> trackDaoProvider,
      Provider<Executor> executorProvider) {
    // Providers resolve left to right: api service, user dao, track dao, then executor. An
    // exception from any of them aborts before the module is called.
    return proxyProvideHistoryRepository(
        module,
        apiServiceProvider.get(),
        userDaoProvider.get(),
        trackDaoProvider.get(),
        executorProvider.get());
  }

  public static HistoryRepositoryFactory create(
      AppModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<UserDao> userDaoProvider,
      Provider<TrackDao> trackDaoProvider,
      Provider<Executor> executorProvider) {
    // Same parameters and order as the constructor.
    return new HistoryRepositoryFactory(
        module, apiServiceProvider, userDaoProvider, trackDaoProvider, executorProvider);
  }

  /**
   * Argument order is api service, user dao, track dao, executor and must match
   * provideHistoryRepository. The result goes to Preconditions.checkNotNull with the null message.
   */
  public static ArtistRepository proxyProvideHistoryRepository(
      AppModule instance,
      ApiService apiService,
      UserDao userDao,
      TrackDao trackDao,
      Executor executor) {
    // A null result becomes a NullPointerException carrying the message rather than a null
    // repository.
    return Preconditions.checkNotNull(
        instance.provideHistoryRepository(apiService, userDao, trackDao, executor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
