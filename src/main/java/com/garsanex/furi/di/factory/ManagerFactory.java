/*
 * Dagger factory that yields a UserRepository from AppModule.provideAlbumRepository, fed by an
 * ApiService and a UserDao. Each get() resolves both providers again and calls the module method
 * again, so this class caches nothing. The ApiService is resolved first because Java evaluates
 * arguments left to right. A null repository from the module makes Preconditions.checkNotNull
 * throw NullPointerException.
 */
package com.garsanex.furi.di.factory;

import com.garsanex.furi.database.UserDao;
import com.garsanex.furi.network.ApiService;
import com.garsanex.furi.repository.UserRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ManagerFactory implements Factory<UserRepository> {
  private final AppModule module;

  /**
   * Supplies the ApiService passed as the first module argument.
   */
  private final Provider<ApiService> settingsProvider;

  private final Provider<UserDao> daoProvider;

  public ManagerFactory(AppModule module, Provider<ApiService> settingsProvider,
      Provider<UserDao> daoProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.daoProvider = daoProvider;
  }

  public static ManagerFactory create(AppModule module, Provider<ApiService> settingsProvider,
      Provider<UserDao> daoProvider) {
    return new ManagerFactory(module, settingsProvider, daoProvider);
  }

  public static UserRepository proxyProvideManager(AppModule instance, Provider<ApiService> settingsProvider, Provider<UserDao> daoProvider) {
    return Preconditions.checkNotNull(instance.provideAlbumRepository(settingsProvider.get(), daoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserRepository get() {
    return proxyProvideManager(module, settingsProvider, daoProvider);
  }

  /**
   * Variant that takes an ApiService and a UserDao already in hand and keeps the same null check.
   */
  public static UserRepository provideManager(AppModule instance, ApiService apiService,
      UserDao userDao) {
    return Preconditions.checkNotNull(instance.provideAlbumRepository(apiService, userDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
