/*
 * Produces the HttpClient that ApiModule.provideHttpClient builds from a PreferenceStorage. The
 * factory keeps the module instance and a storage provider. get() resolves the storage and passes
 * both to the static provideHttpClient, which calls the module and rejects a null result.
 */
package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.data.storage.PreferenceStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class ApiModule_ProvideHttpClientFactory implements Factory<HttpClient> {
  private final ApiModule module;

  private final Provider<PreferenceStorage> preferenceStorageProvider;

  public ApiModule_ProvideHttpClientFactory(ApiModule module,
      Provider<PreferenceStorage> preferenceStorageProvider) {
    this.module = module;
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  @Override
  public HttpClient get() {
    // The storage provider is read on every call, and the module method is called again on each
    // one.
    return provideHttpClient(module, preferenceStorageProvider.get());
  }

  public static ApiModule_ProvideHttpClientFactory create(ApiModule module,
      Provider<PreferenceStorage> preferenceStorageProvider) {
    return new ApiModule_ProvideHttpClientFactory(module, preferenceStorageProvider);
  }

  public static HttpClient provideHttpClient(ApiModule instance,
      PreferenceStorage preferenceStorage) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClient(preferenceStorage));
  }
}
