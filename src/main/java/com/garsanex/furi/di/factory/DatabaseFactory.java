/*
 * Supplies the Room database by resolving the Application provider and calling
 * AppModule.provideDatabase. Every get() runs provideInstance and the proxy again with no caching
 * here, and since the module calls builder.build() each time, each call produces a new database
 * object.
 */
package com.garsanex.furi.di.factory;

import android.app.Application;

import com.garsanex.furi.database.AlkalineDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseFactory implements Factory<AlkalineDatabase> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public DatabaseFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AlkalineDatabase get() {
    return provideInstance(module, applicationProvider);
  }

  public static AlkalineDatabase provideInstance(
      AppModule module, Provider<Application> applicationProvider) {
    // The Application is taken from its provider on each call and handed straight to the module.
    return proxyProvideDatabase(module, applicationProvider.get());
  }

  public static DatabaseFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new DatabaseFactory(module, applicationProvider);
  }

  /**
   * The module's result is passed to Preconditions.checkNotNull with the null message.
   */
  public static AlkalineDatabase proxyProvideDatabase(AppModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.provideDatabase(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
