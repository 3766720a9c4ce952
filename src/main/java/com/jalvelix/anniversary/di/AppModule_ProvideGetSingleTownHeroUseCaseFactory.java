package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetSingleTownHeroUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetSingleTownHeroUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetSingleTownHeroUseCase through AppModule.provideGetSingleTownHeroUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetSingleTownHeroUseCaseFactory implements Factory<GetSingleTownHeroUseCase> {
  private final Provider<GetSingleTownHeroUseCaseImpl> implProvider;

  public AppModule_ProvideGetSingleTownHeroUseCaseFactory(Provider<GetSingleTownHeroUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetSingleTownHeroUseCase get() {
    return provideGetSingleTownHeroUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetSingleTownHeroUseCaseFactory create(Provider<GetSingleTownHeroUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetSingleTownHeroUseCaseFactory(implProvider);
  }

  public static GetSingleTownHeroUseCase provideGetSingleTownHeroUseCase(GetSingleTownHeroUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetSingleTownHeroUseCase(impl));
  }
}
