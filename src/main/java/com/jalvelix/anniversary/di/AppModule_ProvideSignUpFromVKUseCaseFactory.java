/*
 * Resolves SignUpFromVKUseCase by obtaining a SignUpFromVKUseCaseImpl from the stored provider and
 * passing it to AppModule.INSTANCE.provideSignUpFromVKUseCase. The factory keeps only that
 * provider. create() is a static shortcut for the constructor, and get() runs the full fetch, map
 * and check path each time.
 */
package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.SignUpFromVKUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.SignUpFromVKUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSignUpFromVKUseCaseFactory implements Factory<SignUpFromVKUseCase> {
  private final Provider<SignUpFromVKUseCaseImpl> implProvider;

  public AppModule_ProvideSignUpFromVKUseCaseFactory(
      Provider<SignUpFromVKUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public SignUpFromVKUseCase get() {
    return provideSignUpFromVKUseCase(implProvider.get());
  }

  public static AppModule_ProvideSignUpFromVKUseCaseFactory create(
      Provider<SignUpFromVKUseCaseImpl> implProvider) {
    return new AppModule_ProvideSignUpFromVKUseCaseFactory(implProvider);
  }

  public static SignUpFromVKUseCase provideSignUpFromVKUseCase(SignUpFromVKUseCaseImpl impl) {
    // A null from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSignUpFromVKUseCase(impl));
  }
}
