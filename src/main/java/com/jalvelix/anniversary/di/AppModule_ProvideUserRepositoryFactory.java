/*
 * Binds the StarsRepository interface by fetching a StarsRepositoryImpl from its provider and
 * handing it to AppModule.INSTANCE.provideUserRepository, which yields the StarsRepository. The
 * returned repository is null-checked before get() returns it.
 */
package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.data.repository.StarsRepositoryImpl;
import com.jalvelix.anniversary.domain.repository.StarsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserRepositoryFactory implements Factory<StarsRepository> {
  private final Provider<StarsRepositoryImpl> implProvider;

  public AppModule_ProvideUserRepositoryFactory(Provider<StarsRepositoryImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public StarsRepository get() {
    return provideUserRepository(implProvider.get());
  }

  public static AppModule_ProvideUserRepositoryFactory create(
      Provider<StarsRepositoryImpl> implProvider) {
    return new AppModule_ProvideUserRepositoryFactory(implProvider);
  }

  public static StarsRepository provideUserRepository(StarsRepositoryImpl impl) {
    // checkNotNullFromProvides throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUserRepository(impl));
  }
}
