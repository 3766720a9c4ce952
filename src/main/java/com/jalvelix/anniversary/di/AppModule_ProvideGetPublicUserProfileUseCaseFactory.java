package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetPublicUserProfileUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetPublicUserProfileUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetPublicUserProfileUseCase through AppModule.provideGetPublicUserProfileUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetPublicUserProfileUseCaseFactory implements Factory<GetPublicUserProfileUseCase> {
  private final Provider<GetPublicUserProfileUseCaseImpl> implProvider;

  public AppModule_ProvideGetPublicUserProfileUseCaseFactory(Provider<GetPublicUserProfileUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetPublicUserProfileUseCase get() {
    return provideGetPublicUserProfileUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetPublicUserProfileUseCaseFactory create(Provider<GetPublicUserProfileUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetPublicUserProfileUseCaseFactory(implProvider);
  }

  public static GetPublicUserProfileUseCase provideGetPublicUserProfileUseCase(GetPublicUserProfileUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetPublicUserProfileUseCase(impl));
  }
}
