package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.SetLastReferrerIdUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.SetLastReferrerIdUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SetLastReferrerIdUseCase through AppModule.provideSetLastReferrerIdUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideSetLastReferrerIdUseCaseFactory implements Factory<SetLastReferrerIdUseCase> {
  private final Provider<SetLastReferrerIdUseCaseImpl> implProvider;

  public AppModule_ProvideSetLastReferrerIdUseCaseFactory(Provider<SetLastReferrerIdUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public SetLastReferrerIdUseCase get() {
    return provideSetLastReferrerIdUseCase(implProvider.get());
  }

  public static AppModule_ProvideSetLastReferrerIdUseCaseFactory create(Provider<SetLastReferrerIdUseCaseImpl> implProvider) {
    return new AppModule_ProvideSetLastReferrerIdUseCaseFactory(implProvider);
  }

  public static SetLastReferrerIdUseCase provideSetLastReferrerIdUseCase(SetLastReferrerIdUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSetLastReferrerIdUseCase(impl));
  }
}
