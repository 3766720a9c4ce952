/*
 * Makes ApiService objects for Dagger by handing the HttpClient from its provider to the
 * ApiService constructor.
 */
package com.jalvelix.anniversary.data.services;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class ApiService_Factory implements Factory<ApiService> {
  private final Provider<HttpClient> httpClientProvider;

  public ApiService_Factory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public ApiService get() {
    // The provider is read on every call, and each call returns a newly built service rather than
    // a stored one.
    return newInstance(httpClientProvider.get());
  }

  public static ApiService_Factory create(Provider<HttpClient> httpClientProvider) {
    return new ApiService_Factory(httpClientProvider);
  }

  public static ApiService newInstance(HttpClient httpClient) {
    return new ApiService(httpClient);
  }
}
