package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.ObserveNetworkConnectionUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ObserveNetworkConnectionUseCase through AppModule.provideObserveNetworkConnectionUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideObserveNetworkConnectionUseCaseFactory implements Factory<ObserveNetworkConnectionUseCase> {
  private final Provider<ObserveNetworkConnectionUseCaseImpl> implProvider;

  public AppModule_ProvideObserveNetworkConnectionUseCaseFactory(Provider<ObserveNetworkConnectionUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public ObserveNetworkConnectionUseCase get() {
    return provideObserveNetworkConnectionUseCase(implProvider.get());
  }

  public static AppModule_ProvideObserveNetworkConnectionUseCaseFactory create(Provider<ObserveNetworkConnectionUseCaseImpl> implProvider) {
    return new AppModule_ProvideObserveNetworkConnectionUseCaseFactory(implProvider);
  }

  public static ObserveNetworkConnectionUseCase provideObserveNetworkConnectionUseCase(ObserveNetworkConnectionUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideObserveNetworkConnectionUseCase(impl));
  }
}
