/*
 * Exposes DeleteFriendUseCaseImpl as the DeleteFriendUseCase interface by passing each
 * implementation from its provider through AppModule.provideDeleteFriendUseCase on the static
 * AppModule.INSTANCE.
 */
package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.DeleteFriendUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.DeleteFriendUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDeleteFriendUseCaseFactory implements Factory<DeleteFriendUseCase> {
  private final Provider<DeleteFriendUseCaseImpl> implProvider;

  public AppModule_ProvideDeleteFriendUseCaseFactory(
      Provider<DeleteFriendUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public DeleteFriendUseCase get() {
    // The implementation is taken from the provider only when get() is called, not when the
    // factory is built.
    return provideDeleteFriendUseCase(implProvider.get());
  }

  public static AppModule_ProvideDeleteFriendUseCaseFactory create(
      Provider<DeleteFriendUseCaseImpl> implProvider) {
    return new AppModule_ProvideDeleteFriendUseCaseFactory(implProvider);
  }

  public static DeleteFriendUseCase provideDeleteFriendUseCase(DeleteFriendUseCaseImpl impl) {
    // checkNotNullFromProvides throws a NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDeleteFriendUseCase(impl));
  }
}
