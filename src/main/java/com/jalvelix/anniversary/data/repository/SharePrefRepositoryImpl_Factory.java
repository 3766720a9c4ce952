/*
 * Supplies SharePrefRepositoryImpl objects to Dagger, each wrapping the PreferenceStorage that the
 * stored provider yields.
 */
package com.jalvelix.anniversary.data.repository;

import com.jalvelix.anniversary.data.storage.PreferenceStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharePrefRepositoryImpl_Factory implements Factory<SharePrefRepositoryImpl> {
  private final Provider<PreferenceStorage> preferenceStorageProvider;

  public SharePrefRepositoryImpl_Factory(Provider<PreferenceStorage> preferenceStorageProvider) {
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  @Override
  public SharePrefRepositoryImpl get() {
    // Resolves the provider on each call and builds a fresh repository. Nothing is held between
    // calls, so any sharing of the storage depends on the provider.
    return newInstance(preferenceStorageProvider.get());
  }

  public static SharePrefRepositoryImpl_Factory create(
      Provider<PreferenceStorage> preferenceStorageProvider) {
    return new SharePrefRepositoryImpl_Factory(preferenceStorageProvider);
  }

  /**
   * Static path for a caller that already has the storage at hand.
   */
  public static SharePrefRepositoryImpl newInstance(PreferenceStorage preferenceStorage) {
    return new SharePrefRepositoryImpl(preferenceStorage);
  }
}
