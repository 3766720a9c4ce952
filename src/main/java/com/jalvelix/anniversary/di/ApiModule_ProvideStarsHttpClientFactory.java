/*
 * Produces the HttpClient returned by ApiModule.provideStarsHttpClient, which takes a
 * PreferenceStorage just as provideHttpClient does. The module instance is fixed at construction,
 * while the storage comes from a provider that get() reads each time, so the module method is
 * called again on every request.
 */
package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.data.storage.PreferenceStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class ApiModule_ProvideStarsHttpClientFactory implements Factory<HttpClient> {
  private final ApiModule module;

  private final Provider<PreferenceStorage> preferenceStorageProvider;

  public ApiModule_ProvideStarsHttpClientFactory(ApiModule module,
      Provider<PreferenceStorage> preferenceStorageProvider) {
    this.module = module;
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  @Override
  public HttpClient get() {
    return provideStarsHttpClient(module, preferenceStorageProvider.get());
  }

  public static ApiModule_ProvideStarsHttpClientFactory create(ApiModule module,
      Provider<PreferenceStorage> preferenceStorageProvider) {
    return new ApiModule_ProvideStarsHttpClientFactory(module, preferenceStorageProvider);
  }

  public static HttpClient provideStarsHttpClient(ApiModule instance,
      PreferenceStorage preferenceStorage) {
    // A null client from the module stops here with a NullPointerException from
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideStarsHttpClient(preferenceStorage));
  }
}
