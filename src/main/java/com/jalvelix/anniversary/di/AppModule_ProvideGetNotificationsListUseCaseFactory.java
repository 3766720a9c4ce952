package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetNotificationsListUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetNotificationsListUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetNotificationsListUseCase through AppModule.provideGetNotificationsListUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetNotificationsListUseCaseFactory implements Factory<GetNotificationsListUseCase> {
  private final Provider<GetNotificationsListUseCaseImpl> implProvider;

  public AppModule_ProvideGetNotificationsListUseCaseFactory(Provider<GetNotificationsListUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetNotificationsListUseCase get() {
    return provideGetNotificationsListUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetNotificationsListUseCaseFactory create(Provider<GetNotificationsListUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetNotificationsListUseCaseFactory(implProvider);
  }

  public static GetNotificationsListUseCase provideGetNotificationsListUseCase(GetNotificationsListUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetNotificationsListUseCase(impl));
  }
}
