package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetFriendListUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetFriendListUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetFriendListUseCase through AppModule.provideGetFriendListUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetFriendListUseCaseFactory implements Factory<GetFriendListUseCase> {
  private final Provider<GetFriendListUseCaseImpl> implProvider;

  public AppModule_ProvideGetFriendListUseCaseFactory(Provider<GetFriendListUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetFriendListUseCase get() {
    return provideGetFriendListUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetFriendListUseCaseFactory create(Provider<GetFriendListUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetFriendListUseCaseFactory(implProvider);
  }

  public static GetFriendListUseCase provideGetFriendListUseCase(GetFriendListUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetFriendListUseCase(impl));
  }
}
