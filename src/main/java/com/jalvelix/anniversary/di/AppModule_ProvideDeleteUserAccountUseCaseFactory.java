/*
 * Binds the DeleteUserAccountUseCase interface to DeleteUserAccountUseCaseImpl through
 * AppModule.provideDeleteUserAccountUseCase, reached through the static AppModule.INSTANCE. Only
 * the implementation provider is stored; get() resolves it each time and applies the module method
 * to the result.
 */
package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.DeleteUserAccountUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.DeleteUserAccountUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDeleteUserAccountUseCaseFactory implements Factory<DeleteUserAccountUseCase> {
  private final Provider<DeleteUserAccountUseCaseImpl> implProvider;

  public AppModule_ProvideDeleteUserAccountUseCaseFactory(
      Provider<DeleteUserAccountUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public DeleteUserAccountUseCase get() {
    return provideDeleteUserAccountUseCase(implProvider.get());
  }

  public static AppModule_ProvideDeleteUserAccountUseCaseFactory create(
      Provider<DeleteUserAccountUseCaseImpl> implProvider) {
    return new AppModule_ProvideDeleteUserAccountUseCaseFactory(implProvider);
  }

  public static DeleteUserAccountUseCase provideDeleteUserAccountUseCase(
      DeleteUserAccountUseCaseImpl impl) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException here
    // rather than letting null reach callers.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDeleteUserAccountUseCase(impl));
  }
}
