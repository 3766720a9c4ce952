package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetEuropeEventUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetEuropeEventUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetEuropeEventUseCase through AppModule.provideGetEuropeEventUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetEuropeEventUseCaseFactory implements Factory<GetEuropeEventUseCase> {
  private final Provider<GetEuropeEventUseCaseImpl> implProvider;

  public AppModule_ProvideGetEuropeEventUseCaseFactory(Provider<GetEuropeEventUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetEuropeEventUseCase get() {
    return provideGetEuropeEventUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetEuropeEventUseCaseFactory create(Provider<GetEuropeEventUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetEuropeEventUseCaseFactory(implProvider);
  }

  public static GetEuropeEventUseCase provideGetEuropeEventUseCase(GetEuropeEventUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetEuropeEventUseCase(impl));
  }
}
