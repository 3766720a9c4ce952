/*
 * Supplies the HttpClient from ApiModule.provideHttpGeoClient, which takes no PreferenceStorage,
 * unlike provideHttpClient and provideStarsHttpClient.
 */
package com.jalvelix.anniversary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

public final class ApiModule_ProvideHttpGeoClientFactory implements Factory<HttpClient> {
  private final ApiModule module;

  public ApiModule_ProvideHttpGeoClientFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public HttpClient get() {
    return provideHttpGeoClient(module);
  }

  public static ApiModule_ProvideHttpGeoClientFactory create(ApiModule module) {
    return new ApiModule_ProvideHttpGeoClientFactory(module);
  }

  public static HttpClient provideHttpGeoClient(ApiModule instance) {
    // A null from the module raises a NullPointerException through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpGeoClient());
  }
}
