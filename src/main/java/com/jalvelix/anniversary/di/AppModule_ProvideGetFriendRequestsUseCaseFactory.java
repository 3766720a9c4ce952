package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetFriendRequestsUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetFriendRequestsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetFriendRequestsUseCase through AppModule.provideGetFriendRequestsUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetFriendRequestsUseCaseFactory implements Factory<GetFriendRequestsUseCase> {
  private final Provider<GetFriendRequestsUseCaseImpl> implProvider;

  public AppModule_ProvideGetFriendRequestsUseCaseFactory(Provider<GetFriendRequestsUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetFriendRequestsUseCase get() {
    return provideGetFriendRequestsUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetFriendRequestsUseCaseFactory create(Provider<GetFriendRequestsUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetFriendRequestsUseCaseFactory(implProvider);
  }

  public static GetFriendRequestsUseCase provideGetFriendRequestsUseCase(GetFriendRequestsUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetFriendRequestsUseCase(impl));
  }
}
