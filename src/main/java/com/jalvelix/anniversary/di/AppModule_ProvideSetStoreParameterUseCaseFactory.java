/*
 * Exposes SetStoreParameterUseCase to injection sites by passing a provided
 * SetStoreParameterUseCaseImpl through AppModule.INSTANCE.provideSetStoreParameterUseCase.
 * Building the factory with create() or the constructor only stores the provider. The impl is
 * fetched inside get(), and the result is checked for null before it is returned.
 */
package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.SetStoreParameterUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.SetStoreParameterUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSetStoreParameterUseCaseFactory implements Factory<SetStoreParameterUseCase> {
  private final Provider<SetStoreParameterUseCaseImpl> implProvider;

  public AppModule_ProvideSetStoreParameterUseCaseFactory(
      Provider<SetStoreParameterUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public SetStoreParameterUseCase get() {
    return provideSetStoreParameterUseCase(implProvider.get());
  }

  public static AppModule_ProvideSetStoreParameterUseCaseFactory create(
      Provider<SetStoreParameterUseCaseImpl> implProvider) {
    return new AppModule_ProvideSetStoreParameterUseCaseFactory(implProvider);
  }

  public static SetStoreParameterUseCase provideSetStoreParameterUseCase(
      SetStoreParameterUseCaseImpl impl) {
    // Throws NullPointerException if the module method yields null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSetStoreParameterUseCase(impl));
  }
}
