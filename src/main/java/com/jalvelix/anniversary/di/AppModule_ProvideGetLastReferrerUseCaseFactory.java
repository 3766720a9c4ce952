package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetLastReferrerUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetLastReferrerUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetLastReferrerUseCase through AppModule.provideGetLastReferrerUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetLastReferrerUseCaseFactory implements Factory<GetLastReferrerUseCase> {
  private final Provider<GetLastReferrerUseCaseImpl> implProvider;

  public AppModule_ProvideGetLastReferrerUseCaseFactory(Provider<GetLastReferrerUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetLastReferrerUseCase get() {
    return provideGetLastReferrerUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetLastReferrerUseCaseFactory create(Provider<GetLastReferrerUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetLastReferrerUseCaseFactory(implProvider);
  }

  public static GetLastReferrerUseCase provideGetLastReferrerUseCase(GetLastReferrerUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetLastReferrerUseCase(impl));
  }
}
