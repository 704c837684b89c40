/*
 * Builds a Retrofit instance through AppModule.provideRetrofit from the Application and a Gson.
 * Each get() resolves both providers, Application first, and calls the module again, so this
 * factory does not hold on to any Retrofit it returns. A null return makes
 * Preconditions.checkNotNull throw NullPointerException.
 */
package com.garsanex.furi.di.factory;

import android.app.Application;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitFactory(AppModule module, Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  public static RetrofitFactory create(AppModule module, Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {
    return new RetrofitFactory(module, applicationProvider, gsonProvider);
  }

  /**
   * Resolves applicationProvider before gsonProvider, matching the parameter order of
   * provideRetrofit.
   */
  public static Retrofit proxyProvideRetrofit(AppModule instance, Provider<Application> applicationProvider, Provider<Gson> gsonProvider) {
    return Preconditions.checkNotNull(instance.provideRetrofit(applicationProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    return proxyProvideRetrofit(module, applicationProvider, gsonProvider);
  }

  /**
   * Takes an Application and a Gson already in hand, skipping the providers but keeping the null
   * check.
   */
  public static Retrofit provideRetrofit(AppModule instance, Application application, Gson gson) {
    return Preconditions.checkNotNull(instance.provideRetrofit(application, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
