/*
 * Produces a PlaylistRepository from AppModule.provideSearchRepository, which takes an Executor,
 * an ApiService, a UserDao and a PlaylistDao in that order. Here the Executor comes first, while
 * RepositoryFactory passes it last. get() resolves all four providers again through
 * proxyProvideService and caches nothing. A null from the module makes Preconditions.checkNotNull
 * throw NullPointerException.
 */
package com.garsanex.furi.di.factory;

import com.garsanex.furi.database.PlaylistDao;
import com.garsanex.furi.database.UserDao;
import com.garsanex.furi.network.ApiService;
import com.garsanex.furi.repository.PlaylistRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.concurrent.Executor;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<PlaylistRepository> {
  private final AppModule module;

  private final Provider<Executor> executorProvider;

  private final Provider<ApiService> settingsProvider;

  /**
   * Supplies the UserDao, the third module argument.
   */
  private final Provider<UserDao> databaseProvider;

  /**
   * Supplies the PlaylistDao, the last module argument.
   */
  private final Provider<PlaylistDao> daoProvider;

  /**
   * Parameters come in the same order in which proxyProvideService resolves them, and create
   * forwards them in that order. Because each provider has a distinct type, swapping two of them
   * fails to compile.
   */
  public ServiceFactory(AppModule module, Provider<Executor> executorProvider,
      Provider<ApiService> settingsProvider, Provider<UserDao> databaseProvider,
      Provider<PlaylistDao> daoProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.settingsProvider = settingsProvider;
    this.databaseProvider = databaseProvider;
    this.daoProvider = daoProvider;
  }

  public static ServiceFactory create(AppModule module, Provider<Executor> executorProvider,
      Provider<ApiService> settingsProvider, Provider<UserDao> databaseProvider,
      Provider<PlaylistDao> daoProvider) {
    return new ServiceFactory(module, executorProvider, settingsProvider, databaseProvider, daoProvider);
  }

  public static PlaylistRepository proxyProvideService(AppModule instance, Provider<Executor> executorProvider, Provider<ApiService> settingsProvider, Provider<UserDao> databaseProvider, Provider<PlaylistDao> daoProvider) {
    return Preconditions.checkNotNull(instance.provideSearchRepository(executorProvider.get(), settingsProvider.get(), databaseProvider.get(), daoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PlaylistRepository get() {
    return proxyProvideService(module, executorProvider, settingsProvider, databaseProvider, daoProvider);
  }

  /**
   * Same module call and null check as proxyProvideService, with all four dependencies already
   * resolved.
   */
  public static PlaylistRepository provideService(AppModule instance, Executor executor, ApiService apiService, UserDao userDao, PlaylistDao playlistDao) {
    return Preconditions.checkNotNull(instance.provideSearchRepository(executor, apiService, userDao, playlistDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
