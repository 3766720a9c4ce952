/*
 * Creates PreferenceStorageImpl instances for Dagger from a Context provider, and fetches the
 * Context only when get() runs.
 */
package com.jalvelix.anniversary.data.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceStorageImpl_Factory implements Factory<PreferenceStorageImpl> {
  private final Provider<Context> contextProvider;

  public PreferenceStorageImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceStorageImpl get() {
    // Each call builds a new storage object, since this factory keeps no reference to any earlier
    // result.
    return newInstance(contextProvider.get());
  }

  public static PreferenceStorageImpl_Factory create(Provider<Context> contextProvider) {
    return new PreferenceStorageImpl_Factory(contextProvider);
  }

  public static PreferenceStorageImpl newInstance(Context context) {
    return new PreferenceStorageImpl(context);
  }
}
