/*
 * Supplies an ApiService by resolving the Retrofit provider and passing its instance to
 * AppModule.provideApiService. get() goes through provideInstance to the proxy on every call with
 * no caching, and create() is the static way to build the factory.
 */
package com.garsanex.furi.di.factory;

import com.garsanex.furi.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<ApiService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ApiService provideInstance(AppModule module, Provider<Retrofit> retrofitProvider) {
    // Retrofit is fetched from its provider per call; a null module result ends in the
    // NullPointerException raised by checkNotNull.
    return proxyProvideApiService(module, retrofitProvider.get());
  }

  public static ApiServiceFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  /**
   * The module's result is passed to Preconditions.checkNotNull with the null message.
   */
  public static ApiService proxyProvideApiService(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
