package com.garsanex.furi.di.factory;

import com.garsanex.furi.database.AlkalineDatabase;
import com.garsanex.furi.database.PoolDao;

import d.c.c_2;
import d.c.f_2;
import f.a.a_2;

/**
 * Supplies PoolDao through AppModule.provideSongDao. Each get() reads databaseProvider again, so
 * database sharing depends on that provider.
 */
public final class SongDaoFactory implements c_2<PoolDao> {
  private final AppModule module;

  private final a_2<AlkalineDatabase> databaseProvider;

  public SongDaoFactory(AppModule module, a_2<AlkalineDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PoolDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static PoolDao provideInstance(AppModule module, a_2<AlkalineDatabase> databaseProvider) {
    return proxyProvideSongDao(module, databaseProvider.get());
  }

  public static SongDaoFactory create(AppModule module, a_2<AlkalineDatabase> databaseProvider) {
    return new SongDaoFactory(module, databaseProvider);
  }

  /**
   * The module's result goes to f_2.a together with the null message.
   */
  public static PoolDao proxyProvideSongDao(AppModule instance, AlkalineDatabase database) {
    return f_2.a(
        instance.provideSongDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
