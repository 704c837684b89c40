package com.garsanex.furi.di.factory;

import com.google.gson.Gson;

import d.c.c_2;
import d.c.f_2;

/**
 * Every get() runs provideGson, so each call yields a newly built Gson.
 */
public final class GsonFactory implements c_2<Gson> {
  private final AppModule module;

  public GsonFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(AppModule module) {
    return proxyProvideGson(module);
  }

  public static GsonFactory create(AppModule module) {
    return new GsonFactory(module);
  }

  public static Gson proxyProvideGson(AppModule instance) {
    return f_2.a(
        instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
