/*
 * Dagger factory that yields a SuiteDao by handing an AlkalineDatabase to
 * AppModule.providePlaylistDao. get() goes through proxyProvideDao, which resolves the database
 * provider and calls the module method again on every call, so this class keeps no instance of its
 * own. Both static paths pass the result through Preconditions.checkNotNull, which throws
 * NullPointerException when the module returns null.
 */
package com.garsanex.furi.di.factory;

import com.garsanex.furi.database.AlkalineDatabase;
import com.garsanex.furi.database.SuiteDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaoFactory implements Factory<SuiteDao> {
  private final AppModule module;

  private final Provider<AlkalineDatabase> databaseProvider;

  public DaoFactory(AppModule module, Provider<AlkalineDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static DaoFactory create(AppModule module, Provider<AlkalineDatabase> databaseProvider) {
    return new DaoFactory(module, databaseProvider);
  }

  public static SuiteDao proxyProvideDao(AppModule instance, Provider<AlkalineDatabase> databaseProvider) {
    return Preconditions.checkNotNull(instance.providePlaylistDao(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SuiteDao get() {
    return proxyProvideDao(module, databaseProvider);
  }

  /**
   * Takes an already built database instead of a provider and applies the same null check.
   */
  public static SuiteDao provideDao(AppModule instance, AlkalineDatabase database) {
    return Preconditions.checkNotNull(instance.providePlaylistDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
