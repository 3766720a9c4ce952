/*
 * Supplies UpdateUserProfileUseCase to injection sites. get() takes an
 * UpdateUserProfileUseCaseImpl from implProvider, and the static provide method converts it
 * through AppModule.INSTANCE and guards against a null return. Because the static method takes the
 * implementation directly, it can be used without a factory instance.
 */
package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.UpdateUserProfileUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.UpdateUserProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUpdateUserProfileUseCaseFactory implements Factory<UpdateUserProfileUseCase> {
  private final Provider<UpdateUserProfileUseCaseImpl> implProvider;

  public AppModule_ProvideUpdateUserProfileUseCaseFactory(
      Provider<UpdateUserProfileUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public UpdateUserProfileUseCase get() {
    // No result is cached, so each call does a fresh provider lookup and module call.
    return provideUpdateUserProfileUseCase(implProvider.get());
  }

  public static AppModule_ProvideUpdateUserProfileUseCaseFactory create(
      Provider<UpdateUserProfileUseCaseImpl> implProvider) {
    return new AppModule_ProvideUpdateUserProfileUseCaseFactory(implProvider);
  }

  public static UpdateUserProfileUseCase provideUpdateUserProfileUseCase(
      UpdateUserProfileUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUpdateUserProfileUseCase(impl));
  }
}
