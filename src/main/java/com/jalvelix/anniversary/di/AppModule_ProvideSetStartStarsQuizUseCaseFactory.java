/*
 * Resolves SetStartStarsQuizUseCase in two steps: the provider yields a
 * SetStartStarsQuizUseCaseImpl, then AppModule.INSTANCE maps it to the interface type. The factory
 * holds only that provider. The static provide method does the mapping and the null check, so it
 * can also be called with an implementation obtained elsewhere.
 */
package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.SetStartStarsQuizUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.SetStartStarsQuizUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSetStartStarsQuizUseCaseFactory implements Factory<SetStartStarsQuizUseCase> {
  private final Provider<SetStartStarsQuizUseCaseImpl> implProvider;

  public AppModule_ProvideSetStartStarsQuizUseCaseFactory(
      Provider<SetStartStarsQuizUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public SetStartStarsQuizUseCase get() {
    // Each call asks the provider again, with no caching here.
    return provideSetStartStarsQuizUseCase(implProvider.get());
  }

  public static AppModule_ProvideSetStartStarsQuizUseCaseFactory create(
      Provider<SetStartStarsQuizUseCaseImpl> implProvider) {
    return new AppModule_ProvideSetStartStarsQuizUseCaseFactory(implProvider);
  }

  public static SetStartStarsQuizUseCase provideSetStartStarsQuizUseCase(
      SetStartStarsQuizUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSetStartStarsQuizUseCase(impl));
  }
}
