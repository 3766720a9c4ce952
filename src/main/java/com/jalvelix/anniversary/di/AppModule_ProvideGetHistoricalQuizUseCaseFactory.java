package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetHistoricalQuizUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetHistoricalQuizUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetHistoricalQuizUseCase through AppModule.provideGetHistoricalQuizUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetHistoricalQuizUseCaseFactory implements Factory<GetHistoricalQuizUseCase> {
  private final Provider<GetHistoricalQuizUseCaseImpl> implProvider;

  public AppModule_ProvideGetHistoricalQuizUseCaseFactory(Provider<GetHistoricalQuizUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetHistoricalQuizUseCase get() {
    return provideGetHistoricalQuizUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetHistoricalQuizUseCaseFactory create(Provider<GetHistoricalQuizUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetHistoricalQuizUseCaseFactory(implProvider);
  }

  public static GetHistoricalQuizUseCase provideGetHistoricalQuizUseCase(GetHistoricalQuizUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetHistoricalQuizUseCase(impl));
  }
}
