package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.data.storage.PreferenceStorage;
import com.jalvelix.anniversary.data.storage.PreferenceStorageImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies PreferenceStorage through AppModule.providePreferenceStorage; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvidePreferenceStorageFactory implements Factory<PreferenceStorage> {
  private final Provider<PreferenceStorageImpl> implProvider;

  public AppModule_ProvidePreferenceStorageFactory(Provider<PreferenceStorageImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public PreferenceStorage get() {
    return providePreferenceStorage(implProvider.get());
  }

  public static AppModule_ProvidePreferenceStorageFactory create(Provider<PreferenceStorageImpl> implProvider) {
    return new AppModule_ProvidePreferenceStorageFactory(implProvider);
  }

  public static PreferenceStorage providePreferenceStorage(PreferenceStorageImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePreferenceStorage(impl));
  }
}
