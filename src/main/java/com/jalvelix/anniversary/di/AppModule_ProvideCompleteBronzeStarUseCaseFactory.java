/*
 * Maps CompleteBronzeStarUseCaseImpl onto the CompleteBronzeStarUseCase interface by calling
 * AppModule.provideCompleteBronzeStarUseCase on the static AppModule.INSTANCE. The factory stores
 * only the implementation provider and resolves it in get().
 */
package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.CompleteBronzeStarUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.CompleteBronzeStarUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCompleteBronzeStarUseCaseFactory implements Factory<CompleteBronzeStarUseCase> {
  private final Provider<CompleteBronzeStarUseCaseImpl> implProvider;

  public AppModule_ProvideCompleteBronzeStarUseCaseFactory(
      Provider<CompleteBronzeStarUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public CompleteBronzeStarUseCase get() {
    return provideCompleteBronzeStarUseCase(implProvider.get());
  }

  public static AppModule_ProvideCompleteBronzeStarUseCaseFactory create(
      Provider<CompleteBronzeStarUseCaseImpl> implProvider) {
    return new AppModule_ProvideCompleteBronzeStarUseCaseFactory(implProvider);
  }

  public static CompleteBronzeStarUseCase provideCompleteBronzeStarUseCase(
      CompleteBronzeStarUseCaseImpl impl) {
    // A null return from the module raises a NullPointerException through checkNotNullFromProvides
    // instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCompleteBronzeStarUseCase(impl));
  }
}
