package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetUserProfileUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetUserProfileUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetUserProfileUseCase through AppModule.provideGetUserProfileUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetUserProfileUseCaseFactory implements Factory<GetUserProfileUseCase> {
  private final Provider<GetUserProfileUseCaseImpl> implProvider;

  public AppModule_ProvideGetUserProfileUseCaseFactory(Provider<GetUserProfileUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetUserProfileUseCase get() {
    return provideGetUserProfileUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetUserProfileUseCaseFactory create(Provider<GetUserProfileUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetUserProfileUseCaseFactory(implProvider);
  }

  public static GetUserProfileUseCase provideGetUserProfileUseCase(GetUserProfileUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetUserProfileUseCase(impl));
  }
}
