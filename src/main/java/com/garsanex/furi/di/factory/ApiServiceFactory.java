package com.garsanex.furi.di.factory;

import com.garsanex.furi.network.ApiService;

import d.c.c_2;
import d.c.f_2;
import f.a.a_2;
import retrofit2.Retrofit;

/**
 * Wraps AppModule.provideApiService. Each get() reads retrofitProvider once.
 */
public final class ApiServiceFactory implements c_2<ApiService> {
  private final AppModule module;

  private final a_2<Retrofit> retrofitProvider;

  public ApiServiceFactory(AppModule module, a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ApiService provideInstance(AppModule module, a_2<Retrofit> retrofitProvider) {
    // Retrofit.create makes a new proxy on each call, so every get() returns a distinct ApiService
    // object.
    return proxyProvideApiService(module, retrofitProvider.get());
  }

  public static ApiServiceFactory create(AppModule module, a_2<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  /**
   * The module's result is passed to f_2.a with the null message.
   */
  public static ApiService proxyProvideApiService(AppModule instance, Retrofit retrofit) {
    return f_2.a(
        instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
