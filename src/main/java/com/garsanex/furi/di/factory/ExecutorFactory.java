/*
 * Supplies an Executor from AppModule.provideExecutor and has no providers to resolve. Each get()
 * calls the module afresh, and because that method creates a new five-thread pool, repeated calls
 * yield separate pools.
 */
package com.garsanex.furi.di.factory;

import java.util.concurrent.Executor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExecutorFactory implements Factory<Executor> {
  private final AppModule module;

  public ExecutorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    return provideInstance(module);
  }

  public static Executor provideInstance(AppModule module) {
    return proxyProvideExecutor(module);
  }

  public static ExecutorFactory create(AppModule module) {
    return new ExecutorFactory(module);
  }

  public static Executor proxyProvideExecutor(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
