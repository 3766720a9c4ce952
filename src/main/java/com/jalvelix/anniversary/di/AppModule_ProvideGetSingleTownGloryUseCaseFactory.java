package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetSingleTownGloryUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetSingleTownGloryUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetSingleTownGloryUseCase through AppModule.provideGetSingleTownGloryUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetSingleTownGloryUseCaseFactory implements Factory<GetSingleTownGloryUseCase> {
  private final Provider<GetSingleTownGloryUseCaseImpl> implProvider;

  public AppModule_ProvideGetSingleTownGloryUseCaseFactory(Provider<GetSingleTownGloryUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetSingleTownGloryUseCase get() {
    return provideGetSingleTownGloryUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetSingleTownGloryUseCaseFactory create(Provider<GetSingleTownGloryUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetSingleTownGloryUseCaseFactory(implProvider);
  }

  public static GetSingleTownGloryUseCase provideGetSingleTownGloryUseCase(GetSingleTownGloryUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetSingleTownGloryUseCase(impl));
  }
}
