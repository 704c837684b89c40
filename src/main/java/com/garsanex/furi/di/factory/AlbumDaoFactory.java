/*
 * Supplies a PlaylistDao on demand by pulling the database from its provider and asking
 * AppModule.provideAlbumDao for the DAO. get() delegates to the static provideInstance, which
 * resolves the provider and calls the proxy. Nothing is cached in this class, so each get()
 * repeats the whole chain.
 */
package com.garsanex.furi.di.factory;

import com.garsanex.furi.database.AlkalineDatabase;
import com.garsanex.furi.database.PlaylistDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AlbumDaoFactory implements Factory<PlaylistDao> {
  private final AppModule module;

  private final Provider<AlkalineDatabase> databaseProvider;

  public AlbumDaoFactory(AppModule module, Provider<AlkalineDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PlaylistDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static PlaylistDao provideInstance(AppModule module, Provider<AlkalineDatabase> databaseProvider) {
    // The database provider is resolved here, once per call, so that provider decides whether the
    // same database object is reused across calls.
    return proxyProvideAlbumDao(module, databaseProvider.get());
  }

  public static AlbumDaoFactory create(AppModule module, Provider<AlkalineDatabase> databaseProvider) {
    return new AlbumDaoFactory(module, databaseProvider);
  }

  /**
   * The module's result goes to Preconditions.checkNotNull together with the null message.
   */
  public static PlaylistDao proxyProvideAlbumDao(AppModule instance, AlkalineDatabase database) {
    return Preconditions.checkNotNull(
        instance.provideAlbumDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
