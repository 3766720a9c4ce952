package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetTownGloryListUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetTownGloryListUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetTownGloryListUseCase through AppModule.provideGetTownGloryListUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetTownGloryListUseCaseFactory implements Factory<GetTownGloryListUseCase> {
  private final Provider<GetTownGloryListUseCaseImpl> implProvider;

  public AppModule_ProvideGetTownGloryListUseCaseFactory(Provider<GetTownGloryListUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetTownGloryListUseCase get() {
    return provideGetTownGloryListUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetTownGloryListUseCaseFactory create(Provider<GetTownGloryListUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetTownGloryListUseCaseFactory(implProvider);
  }

  public static GetTownGloryListUseCase provideGetTownGloryListUseCase(GetTownGloryListUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetTownGloryListUseCase(impl));
  }
}
