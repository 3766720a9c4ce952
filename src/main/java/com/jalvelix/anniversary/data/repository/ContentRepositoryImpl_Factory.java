/*
 * Builds ContentRepositoryImpl objects for Dagger from four providers: an HttpClient, a
 * PreferenceStorage, a NetworkObserver and a Context. The constructor and create only store the
 * providers, and nothing is resolved until get() runs, so building the factory costs nothing
 * beyond holding the references.
 */
package com.jalvelix.anniversary.data.repository;

import android.content.Context;

import com.jalvelix.anniversary.data.network.NetworkObserver;
import com.jalvelix.anniversary.data.storage.PreferenceStorage;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class ContentRepositoryImpl_Factory implements Factory<ContentRepositoryImpl> {
  private final Provider<HttpClient> httpClientProvider;

  private final Provider<PreferenceStorage> preferenceStorageProvider;

  private final Provider<NetworkObserver> networkObserverProvider;

  private final Provider<Context> contextProvider;

  public ContentRepositoryImpl_Factory(Provider<HttpClient> httpClientProvider,
      Provider<PreferenceStorage> preferenceStorageProvider,
      Provider<NetworkObserver> networkObserverProvider, Provider<Context> contextProvider) {
    this.httpClientProvider = httpClientProvider;
    this.preferenceStorageProvider = preferenceStorageProvider;
    this.networkObserverProvider = networkObserverProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentRepositoryImpl get() {
    // Each call resolves all four providers again and makes a new repository, because the factory
    // keeps no instance between calls. The arguments must stay in the same order as the
    // constructor's parameters.
    return newInstance(httpClientProvider.get(), preferenceStorageProvider.get(), networkObserverProvider.get(), contextProvider.get());
  }

  public static ContentRepositoryImpl_Factory create(Provider<HttpClient> httpClientProvider,
      Provider<PreferenceStorage> preferenceStorageProvider,
      Provider<NetworkObserver> networkObserverProvider, Provider<Context> contextProvider) {
    return new ContentRepositoryImpl_Factory(httpClientProvider, preferenceStorageProvider, networkObserverProvider, contextProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build a repository without going
   * through providers.
   */
  public static ContentRepositoryImpl newInstance(HttpClient httpClient,
      PreferenceStorage preferenceStorage, NetworkObserver networkObserver, Context context) {
    return new ContentRepositoryImpl(httpClient, preferenceStorage, networkObserver, context);
  }
}
