package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetTokenUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetTokenUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetTokenUseCase through AppModule.provideGetTokenUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetTokenUseCaseFactory implements Factory<GetTokenUseCase> {
  private final Provider<GetTokenUseCaseImpl> implProvider;

  public AppModule_ProvideGetTokenUseCaseFactory(Provider<GetTokenUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetTokenUseCase get() {
    return provideGetTokenUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetTokenUseCaseFactory create(Provider<GetTokenUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetTokenUseCaseFactory(implProvider);
  }

  public static GetTokenUseCase provideGetTokenUseCase(GetTokenUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetTokenUseCase(impl));
  }
}
