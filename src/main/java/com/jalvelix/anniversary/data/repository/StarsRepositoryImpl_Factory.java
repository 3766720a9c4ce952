/*
 * Builds StarsRepositoryImpl objects for Dagger from an HttpClient, a PreferenceStorage and a
 * Context, each taken from its own provider. The constructor and create only store the providers.
 * get() resolves them and hands the results to newInstance, which calls the repository
 * constructor.
 */
package com.jalvelix.anniversary.data.repository;

import android.content.Context;

import com.jalvelix.anniversary.data.storage.PreferenceStorage;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class StarsRepositoryImpl_Factory implements Factory<StarsRepositoryImpl> {
  private final Provider<HttpClient> httpClientProvider;

  private final Provider<PreferenceStorage> preferenceStorageProvider;

  private final Provider<Context> contextProvider;

  public StarsRepositoryImpl_Factory(Provider<HttpClient> httpClientProvider,
      Provider<PreferenceStorage> preferenceStorageProvider, Provider<Context> contextProvider) {
    this.httpClientProvider = httpClientProvider;
    this.preferenceStorageProvider = preferenceStorageProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public StarsRepositoryImpl get() {
    // Providers are resolved in constructor-parameter order, and a new repository is made on every
    // call because no result is kept.
    return newInstance(httpClientProvider.get(), preferenceStorageProvider.get(), contextProvider.get());
  }

  public static StarsRepositoryImpl_Factory create(Provider<HttpClient> httpClientProvider,
      Provider<PreferenceStorage> preferenceStorageProvider, Provider<Context> contextProvider) {
    return new StarsRepositoryImpl_Factory(httpClientProvider, preferenceStorageProvider, contextProvider);
  }

  /**
   * The parameters map one to one onto the repository constructor.
   */
  public static StarsRepositoryImpl newInstance(HttpClient httpClient,
      PreferenceStorage preferenceStorage, Context context) {
    return new StarsRepositoryImpl(httpClient, preferenceStorage, context);
  }
}
