/*
 * Exposes CheckLogInUserUseCaseImpl under the CheckLogInUserUseCase interface by passing each
 * implementation from the provider through AppModule.provideCheckLogInUserUseCase on the static
 * AppModule.INSTANCE.
 */
package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.CheckLogInUserUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.CheckLogInUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCheckLogInUserUseCaseFactory implements Factory<CheckLogInUserUseCase> {
  private final Provider<CheckLogInUserUseCaseImpl> implProvider;

  public AppModule_ProvideCheckLogInUserUseCaseFactory(
      Provider<CheckLogInUserUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public CheckLogInUserUseCase get() {
    // The provider is resolved on every call, so whether the same implementation object comes back
    // each time depends on that provider, not on this factory.
    return provideCheckLogInUserUseCase(implProvider.get());
  }

  public static AppModule_ProvideCheckLogInUserUseCaseFactory create(
      Provider<CheckLogInUserUseCaseImpl> implProvider) {
    return new AppModule_ProvideCheckLogInUserUseCaseFactory(implProvider);
  }

  public static CheckLogInUserUseCase provideCheckLogInUserUseCase(
      CheckLogInUserUseCaseImpl impl) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCheckLogInUserUseCase(impl));
  }
}
