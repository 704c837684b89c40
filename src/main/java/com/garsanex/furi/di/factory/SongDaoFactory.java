/*
 * Supplies a PoolDao by resolving the database provider and passing the database to
 * AppModule.provideSongDao. get() delegates to the static provideInstance, which calls the proxy;
 * the whole chain runs again on every call because nothing is cached here.
 */
package com.garsanex.furi.di.factory;

import com.garsanex.furi.database.AlkalineDatabase;
import com.garsanex.furi.database.PoolDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SongDaoFactory implements Factory<PoolDao> {
  private final AppModule module;

  private final Provider<AlkalineDatabase> databaseProvider;

  public SongDaoFactory(AppModule module, Provider<AlkalineDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PoolDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static PoolDao provideInstance(AppModule module, Provider<AlkalineDatabase> databaseProvider) {
    // The database is fetched from its provider per call, so reuse of a single database depends on
    // that provider.
    return proxyProvideSongDao(module, databaseProvider.get());
  }

  public static SongDaoFactory create(AppModule module, Provider<AlkalineDatabase> databaseProvider) {
    // Static counterpart of the constructor.
    return new SongDaoFactory(module, databaseProvider);
  }

  /**
   * The module's result goes to Preconditions.checkNotNull together with the null message.
   */
  public static PoolDao proxyProvideSongDao(AppModule instance, AlkalineDatabase database) {
    return Preconditions.checkNotNull(
        instance.provideSongDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
