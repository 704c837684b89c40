package com.garsanex.furi.di.factory;

import com.garsanex.furi.database.AlkalineDatabase;
import com.garsanex.furi.database.TrackDao;

import d.c.c_2;
import d.c.f_2;
import f.a.a_2;

/**
 * Supplies TrackDao through AppModule.provideHistoryDao. Each get() reads databaseProvider again,
 * so whether the database is shared depends on that provider.
 */
public final class HistoryDaoFactory implements c_2<TrackDao> {
  private final AppModule module;

  private final a_2<AlkalineDatabase> databaseProvider;

  public HistoryDaoFactory(AppModule module, a_2<AlkalineDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TrackDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static TrackDao provideInstance(AppModule module, a_2<AlkalineDatabase> databaseProvider) {
    return proxyProvideHistoryDao(module, databaseProvider.get());
  }

  public static HistoryDaoFactory create(AppModule module, a_2<AlkalineDatabase> databaseProvider) {
    return new HistoryDaoFactory(module, databaseProvider);
  }

  /**
   * The module's result goes to f_2.a together with the null message.
   */
  public static TrackDao proxyProvideHistoryDao(AppModule instance, AlkalineDatabase database) {
    return f_2.a(
        instance.provideHistoryDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
