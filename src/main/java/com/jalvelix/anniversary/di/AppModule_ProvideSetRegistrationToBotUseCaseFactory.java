/*
 * Binds SetRegistrationToBotUseCase to its implementation for Dagger. get() resolves a
 * SetRegistrationToBotUseCaseImpl from the stored provider, routes it through
 * AppModule.INSTANCE.provideSetRegistrationToBotUseCase, and returns the module's answer. The
 * static create() only wraps the provider, so nothing is resolved until get() runs.
 */
package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.SetRegistrationToBotUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.SetRegistrationToBotUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSetRegistrationToBotUseCaseFactory implements Factory<SetRegistrationToBotUseCase> {
  private final Provider<SetRegistrationToBotUseCaseImpl> implProvider;

  public AppModule_ProvideSetRegistrationToBotUseCaseFactory(
      Provider<SetRegistrationToBotUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public SetRegistrationToBotUseCase get() {
    return provideSetRegistrationToBotUseCase(implProvider.get());
  }

  public static AppModule_ProvideSetRegistrationToBotUseCaseFactory create(
      Provider<SetRegistrationToBotUseCaseImpl> implProvider) {
    return new AppModule_ProvideSetRegistrationToBotUseCaseFactory(implProvider);
  }

  public static SetRegistrationToBotUseCase provideSetRegistrationToBotUseCase(
      SetRegistrationToBotUseCaseImpl impl) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException
    // instead of passing null on.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSetRegistrationToBotUseCase(impl));
  }
}
