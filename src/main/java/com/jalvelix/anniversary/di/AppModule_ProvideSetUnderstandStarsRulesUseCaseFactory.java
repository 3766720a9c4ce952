/*
 * Turns a SetUnderstandStarsRulesUseCaseImpl into the SetUnderstandStarsRulesUseCase interface for
 * Dagger injection. get() first obtains the implementation from implProvider, then delegates to
 * the static provide method, which calls AppModule.INSTANCE and rejects a null result. The factory
 * stores nothing besides the provider, so every get() call repeats the whole path.
 */
package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.SetUnderstandStarsRulesUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.SetUnderstandStarsRulesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSetUnderstandStarsRulesUseCaseFactory implements Factory<SetUnderstandStarsRulesUseCase> {
  /**
   * Supplies the implementation argument for each get() call, and must be non-null by the time
   * get() runs.
   */
  private final Provider<SetUnderstandStarsRulesUseCaseImpl> implProvider;

  public AppModule_ProvideSetUnderstandStarsRulesUseCaseFactory(
      Provider<SetUnderstandStarsRulesUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public SetUnderstandStarsRulesUseCase get() {
    return provideSetUnderstandStarsRulesUseCase(implProvider.get());
  }

  public static AppModule_ProvideSetUnderstandStarsRulesUseCaseFactory create(
      Provider<SetUnderstandStarsRulesUseCaseImpl> implProvider) {
    return new AppModule_ProvideSetUnderstandStarsRulesUseCaseFactory(implProvider);
  }

  public static SetUnderstandStarsRulesUseCase provideSetUnderstandStarsRulesUseCase(
      SetUnderstandStarsRulesUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSetUnderstandStarsRulesUseCase(impl));
  }
}
