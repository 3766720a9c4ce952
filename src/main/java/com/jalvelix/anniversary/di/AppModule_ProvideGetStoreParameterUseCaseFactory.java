package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetStoreParameterUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetStoreParameterUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetStoreParameterUseCase through AppModule.provideGetStoreParameterUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetStoreParameterUseCaseFactory implements Factory<GetStoreParameterUseCase> {
  private final Provider<GetStoreParameterUseCaseImpl> implProvider;

  public AppModule_ProvideGetStoreParameterUseCaseFactory(Provider<GetStoreParameterUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetStoreParameterUseCase get() {
    return provideGetStoreParameterUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetStoreParameterUseCaseFactory create(Provider<GetStoreParameterUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetStoreParameterUseCaseFactory(implProvider);
  }

  public static GetStoreParameterUseCase provideGetStoreParameterUseCase(GetStoreParameterUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetStoreParameterUseCase(impl));
  }
}
