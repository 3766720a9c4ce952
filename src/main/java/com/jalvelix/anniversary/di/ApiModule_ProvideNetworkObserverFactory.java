/*
 * Gives Dagger the NetworkObserver made by the held ApiModule instance. Nothing is asked of the
 * module until get() runs.
 */
package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.data.network.NetworkObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideNetworkObserverFactory implements Factory<NetworkObserver> {
  private final ApiModule module;

  public ApiModule_ProvideNetworkObserverFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public NetworkObserver get() {
    return provideNetworkObserver(module);
  }

  public static ApiModule_ProvideNetworkObserverFactory create(ApiModule module) {
    return new ApiModule_ProvideNetworkObserverFactory(module);
  }

  public static NetworkObserver provideNetworkObserver(ApiModule instance) {
    // checkNotNullFromProvides turns a null return into a NullPointerException when the observer
    // is provided, instead of passing null to the object that needs it.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkObserver());
  }
}
