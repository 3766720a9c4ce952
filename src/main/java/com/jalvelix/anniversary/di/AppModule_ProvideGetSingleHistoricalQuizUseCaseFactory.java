package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetSingleHistoricalQuizUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetSingleHistoricalQuizUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetSingleHistoricalQuizUseCase through AppModule.provideGetSingleHistoricalQuizUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetSingleHistoricalQuizUseCaseFactory implements Factory<GetSingleHistoricalQuizUseCase> {
  private final Provider<GetSingleHistoricalQuizUseCaseImpl> implProvider;

  public AppModule_ProvideGetSingleHistoricalQuizUseCaseFactory(Provider<GetSingleHistoricalQuizUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetSingleHistoricalQuizUseCase get() {
    return provideGetSingleHistoricalQuizUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetSingleHistoricalQuizUseCaseFactory create(Provider<GetSingleHistoricalQuizUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetSingleHistoricalQuizUseCaseFactory(implProvider);
  }

  public static GetSingleHistoricalQuizUseCase provideGetSingleHistoricalQuizUseCase(GetSingleHistoricalQuizUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetSingleHistoricalQuizUseCase(impl));
  }
}
