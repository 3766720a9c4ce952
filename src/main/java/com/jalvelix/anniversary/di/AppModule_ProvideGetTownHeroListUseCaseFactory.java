package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetTownHeroListUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetTownHeroListUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetTownHeroListUseCase through AppModule.provideGetTownHeroListUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetTownHeroListUseCaseFactory implements Factory<GetTownHeroListUseCase> {
  private final Provider<GetTownHeroListUseCaseImpl> implProvider;

  public AppModule_ProvideGetTownHeroListUseCaseFactory(Provider<GetTownHeroListUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetTownHeroListUseCase get() {
    return provideGetTownHeroListUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetTownHeroListUseCaseFactory create(Provider<GetTownHeroListUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetTownHeroListUseCaseFactory(implProvider);
  }

  public static GetTownHeroListUseCase provideGetTownHeroListUseCase(GetTownHeroListUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetTownHeroListUseCase(impl));
  }
}
