package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetIsReadStarsRulesUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetIsReadStarsRulesUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetIsReadStarsRulesUseCase through AppModule.provideGetIsReadStarsRulesUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetIsReadStarsRulesUseCaseFactory implements Factory<GetIsReadStarsRulesUseCase> {
  private final Provider<GetIsReadStarsRulesUseCaseImpl> implProvider;

  public AppModule_ProvideGetIsReadStarsRulesUseCaseFactory(Provider<GetIsReadStarsRulesUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetIsReadStarsRulesUseCase get() {
    return provideGetIsReadStarsRulesUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetIsReadStarsRulesUseCaseFactory create(Provider<GetIsReadStarsRulesUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetIsReadStarsRulesUseCaseFactory(implProvider);
  }

  public static GetIsReadStarsRulesUseCase provideGetIsReadStarsRulesUseCase(GetIsReadStarsRulesUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetIsReadStarsRulesUseCase(impl));
  }
}
