/*
 * Dagger factory that yields a UserDao by handing an AlkalineDatabase to
 * AppModule.provideArtistDao. Each get() call goes through proxyProvideDao, which resolves the
 * database provider and calls the module method again, so this class keeps no instance. A null
 * result from the module makes Preconditions.checkNotNull throw NullPointerException.
 */
package com.garsanex.furi.di.factory;

import com.garsanex.furi.database.AlkalineDatabase;
import com.garsanex.furi.database.UserDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseDaoFactory implements Factory<UserDao> {
  private final AppModule module;

  private final Provider<AlkalineDatabase> databaseProvider;

  public DatabaseDaoFactory(AppModule module, Provider<AlkalineDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseDaoFactory create(AppModule module,
      Provider<AlkalineDatabase> databaseProvider) {
    return new DatabaseDaoFactory(module, databaseProvider);
  }

  public static UserDao proxyProvideDao(AppModule instance, Provider<AlkalineDatabase> databaseProvider) {
    return Preconditions.checkNotNull(instance.provideArtistDao(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserDao get() {
    return proxyProvideDao(module, databaseProvider);
  }

  /**
   * Same module call and null check as proxyProvideDao, for a caller that already holds the
   * database, so no provider is resolved.
   */
  public static UserDao provideDao(AppModule instance, AlkalineDatabase database) {
    return Preconditions.checkNotNull(instance.provideArtistDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
