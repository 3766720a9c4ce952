/*
 * Hands out the CoroutineDispatcher that the held ApiModule instance creates, so Dagger can ask
 * for it through the Factory interface.
 */
package com.jalvelix.anniversary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ApiModule_ProvideDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final ApiModule module;

  public ApiModule_ProvideDispatcherFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideDispatcher(module);
  }

  public static ApiModule_ProvideDispatcherFactory create(ApiModule module) {
    return new ApiModule_ProvideDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideDispatcher(ApiModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a missing dispatcher fails here rather than later where it is used.
    return Preconditions.checkNotNullFromProvides(instance.provideDispatcher());
  }
}
