package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetQuizNotificationsUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetQuizNotificationsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetQuizNotificationsUseCase through AppModule.provideGetQuizNotificationsUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetQuizNotificationsUseCaseFactory implements Factory<GetQuizNotificationsUseCase> {
  private final Provider<GetQuizNotificationsUseCaseImpl> implProvider;

  public AppModule_ProvideGetQuizNotificationsUseCaseFactory(Provider<GetQuizNotificationsUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetQuizNotificationsUseCase get() {
    return provideGetQuizNotificationsUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetQuizNotificationsUseCaseFactory create(Provider<GetQuizNotificationsUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetQuizNotificationsUseCaseFactory(implProvider);
  }

  public static GetQuizNotificationsUseCase provideGetQuizNotificationsUseCase(GetQuizNotificationsUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetQuizNotificationsUseCase(impl));
  }
}
