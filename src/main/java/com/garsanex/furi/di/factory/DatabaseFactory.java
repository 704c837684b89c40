package com.garsanex.furi.di.factory;

import android.app.Application;

import com.garsanex.furi.database.AlkalineDatabase;

import d.c.c_2;
import d.c.f_2;
import f.a.a_2;

/**
 * Each get() calls provideDatabase, which builds a new Room database object, so keeping a single
 * database relies on scoping outside this class.
 */
public final class DatabaseFactory implements c_2<AlkalineDatabase> {
  private final AppModule module;

  private final a_2<Application> applicationProvider;

  public DatabaseFactory(AppModule module, a_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AlkalineDatabase get() {
    return provideInstance(module, applicationProvider);
  }

  public static AlkalineDatabase provideInstance(
      AppModule module, a_2<Application> applicationProvider) {
    return proxyProvideDatabase(module, applicationProvider.get());
  }

  public static DatabaseFactory create(AppModule module, a_2<Application> applicationProvider) {
    return new DatabaseFactory(module, applicationProvider);
  }

  /**
   * The module's result is passed to f_2.a with the null message.
   */
  public static AlkalineDatabase proxyProvideDatabase(AppModule instance, Application application) {
    return f_2.a(
        instance.provideDatabase(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
