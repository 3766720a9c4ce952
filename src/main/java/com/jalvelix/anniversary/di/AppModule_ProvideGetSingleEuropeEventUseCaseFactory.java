package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetSingleEuropeEventUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetSingleEuropeEventUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetSingleEuropeEventUseCase through AppModule.provideGetSingleEuropeEventUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetSingleEuropeEventUseCaseFactory implements Factory<GetSingleEuropeEventUseCase> {
  private final Provider<GetSingleEuropeEventUseCaseImpl> implProvider;

  public AppModule_ProvideGetSingleEuropeEventUseCaseFactory(Provider<GetSingleEuropeEventUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetSingleEuropeEventUseCase get() {
    return provideGetSingleEuropeEventUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetSingleEuropeEventUseCaseFactory create(Provider<GetSingleEuropeEventUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetSingleEuropeEventUseCaseFactory(implProvider);
  }

  public static GetSingleEuropeEventUseCase provideGetSingleEuropeEventUseCase(GetSingleEuropeEventUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetSingleEuropeEventUseCase(impl));
  }
}
