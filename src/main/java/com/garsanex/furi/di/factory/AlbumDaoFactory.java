package com.garsanex.furi.di.factory;

import com.garsanex.furi.database.AlkalineDatabase;
import com.garsanex.furi.database.PlaylistDao;

import d.c.c_2;
import d.c.f_2;
import f.a.a_2;

/**
 * Supplies PlaylistDao through AppModule.provideAlbumDao. Each get() reads databaseProvider again,
 * so database sharing depends on that provider.
 */
public final class AlbumDaoFactory implements c_2<PlaylistDao> {
  private final AppModule module;

  private final a_2<AlkalineDatabase> databaseProvider;

  public AlbumDaoFactory(AppModule module, a_2<AlkalineDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PlaylistDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static PlaylistDao provideInstance(AppModule module, a_2<AlkalineDatabase> databaseProvider) {
    return proxyProvideAlbumDao(module, databaseProvider.get());
  }

  public static AlbumDaoFactory create(AppModule module, a_2<AlkalineDatabase> databaseProvider) {
    return new AlbumDaoFactory(module, databaseProvider);
  }

  /**
   * The module's result goes to f_2.a together with the null message.
   */
  public static PlaylistDao proxyProvideAlbumDao(AppModule instance, AlkalineDatabase database) {
    return f_2.a(
        instance.provideAlbumDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
