/*
 * Binds the ApproveFriendshipUseCase interface to ApproveFriendshipUseCaseImpl: get() takes an
 * implementation from the provider and returns what AppModule.provideApproveFriendshipUseCase
 * makes of it. The module is the static AppModule.INSTANCE, so the only state kept here is the
 * implementation provider.
 */
package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.ApproveFriendshipUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.ApproveFriendshipUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideApproveFriendshipUseCaseFactory implements Factory<ApproveFriendshipUseCase> {
  private final Provider<ApproveFriendshipUseCaseImpl> implProvider;

  public AppModule_ProvideApproveFriendshipUseCaseFactory(
      Provider<ApproveFriendshipUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public ApproveFriendshipUseCase get() {
    return provideApproveFriendshipUseCase(implProvider.get());
  }

  public static AppModule_ProvideApproveFriendshipUseCaseFactory create(
      Provider<ApproveFriendshipUseCaseImpl> implProvider) {
    return new AppModule_ProvideApproveFriendshipUseCaseFactory(implProvider);
  }

  public static ApproveFriendshipUseCase provideApproveFriendshipUseCase(
      ApproveFriendshipUseCaseImpl impl) {
    // checkNotNullFromProvides throws a NullPointerException if the module hands back null, so no
    // caller gets a null use case through this path.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApproveFriendshipUseCase(impl));
  }
}
