/*
 * Supplies a TrackDao by resolving the database provider and passing the database to
 * AppModule.provideHistoryDao. get(), provideInstance and the proxy form one chain that runs in
 * full on every call, with no caching in this class.
 */
package com.garsanex.furi.di.factory;

import com.garsanex.furi.database.AlkalineDatabase;
import com.garsanex.furi.database.TrackDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HistoryDaoFactory implements Factory<TrackDao> {
  private final AppModule module;

  private final Provider<AlkalineDatabase> databaseProvider;

  public HistoryDaoFactory(AppModule module, Provider<AlkalineDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TrackDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static TrackDao provideInstance(AppModule module, Provider<AlkalineDatabase> databaseProvider) {
    // The database comes from its provider on each call, so whether one database is reused depends
    // on that provider.
    return proxyProvideHistoryDao(module, databaseProvider.get());
  }

  public static HistoryDaoFactory create(AppModule module, Provider<AlkalineDatabase> databaseProvider) {
    // Static counterpart of the constructor.
    return new HistoryDaoFactory(module, databaseProvider);
  }

  /**
   * The module's result goes to Preconditions.checkNotNull together with the null message.
   */
  public static TrackDao proxyProvideHistoryDao(AppModule instance, AlkalineDatabase database) {
    return Preconditions.checkNotNull(
        instance.provideHistoryDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
