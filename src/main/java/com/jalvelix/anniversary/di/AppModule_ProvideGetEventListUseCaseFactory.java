package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetEventListUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetEventListUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetEventListUseCase through AppModule.provideGetEventListUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetEventListUseCaseFactory implements Factory<GetEventListUseCase> {
  private final Provider<GetEventListUseCaseImpl> implProvider;

  public AppModule_ProvideGetEventListUseCaseFactory(Provider<GetEventListUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetEventListUseCase get() {
    return provideGetEventListUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetEventListUseCaseFactory create(Provider<GetEventListUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetEventListUseCaseFactory(implProvider);
  }

  public static GetEventListUseCase provideGetEventListUseCase(GetEventListUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetEventListUseCase(impl));
  }
}
