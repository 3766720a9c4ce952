/*
 * Creates GeoRepositoryImpl instances for Dagger from a single HttpClient provider, which is read
 * only when get() is called.
 */
package com.jalvelix.anniversary.data.repository;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class GeoRepositoryImpl_Factory implements Factory<GeoRepositoryImpl> {
  private final Provider<HttpClient> httpClientProvider;

  public GeoRepositoryImpl_Factory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public GeoRepositoryImpl get() {
    // No instance is cached here, so every call builds a new repository around whatever HttpClient
    // the provider returns at that moment.
    return newInstance(httpClientProvider.get());
  }

  public static GeoRepositoryImpl_Factory create(Provider<HttpClient> httpClientProvider) {
    return new GeoRepositoryImpl_Factory(httpClientProvider);
  }

  public static GeoRepositoryImpl newInstance(HttpClient httpClient) {
    return new GeoRepositoryImpl(httpClient);
  }
}
