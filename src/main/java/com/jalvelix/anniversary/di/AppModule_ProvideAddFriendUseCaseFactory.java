/*
 * Exposes an AddFriendUseCaseImpl as the AddFriendUseCase interface by passing it through
 * AppModule.provideAddFriendUseCase. The module is reached through the static AppModule.INSTANCE,
 * so this factory holds no module field, unlike the ApiModule factories; it keeps only a provider
 * of the implementation.
 */
package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.AddFriendUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.AddFriendUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAddFriendUseCaseFactory implements Factory<AddFriendUseCase> {
  private final Provider<AddFriendUseCaseImpl> implProvider;

  public AppModule_ProvideAddFriendUseCaseFactory(Provider<AddFriendUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public AddFriendUseCase get() {
    return provideAddFriendUseCase(implProvider.get());
  }

  public static AppModule_ProvideAddFriendUseCaseFactory create(
      Provider<AddFriendUseCaseImpl> implProvider) {
    return new AppModule_ProvideAddFriendUseCaseFactory(implProvider);
  }

  public static AddFriendUseCase provideAddFriendUseCase(AddFriendUseCaseImpl impl) {
    // A null result from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAddFriendUseCase(impl));
  }
}
