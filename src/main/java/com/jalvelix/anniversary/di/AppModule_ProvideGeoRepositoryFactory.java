/*
 * Presents GeoRepositoryImpl as the domain GeoRepository interface by passing it through
 * AppModule.provideGeoRepository on the static AppModule.INSTANCE.
 */
package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.data.repository.GeoRepositoryImpl;
import com.jalvelix.anniversary.domain.repository.GeoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGeoRepositoryFactory implements Factory<GeoRepository> {
  private final Provider<GeoRepositoryImpl> implProvider;

  public AppModule_ProvideGeoRepositoryFactory(Provider<GeoRepositoryImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GeoRepository get() {
    // The implementation provider is resolved on every call, and nothing is cached here.
    return provideGeoRepository(implProvider.get());
  }

  public static AppModule_ProvideGeoRepositoryFactory create(
      Provider<GeoRepositoryImpl> implProvider) {
    return new AppModule_ProvideGeoRepositoryFactory(implProvider);
  }

  public static GeoRepository provideGeoRepository(GeoRepositoryImpl impl) {
    // A null result from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGeoRepository(impl));
  }
}
