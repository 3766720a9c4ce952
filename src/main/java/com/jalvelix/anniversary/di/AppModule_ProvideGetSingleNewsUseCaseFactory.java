package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetSingleNewsUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetSingleNewsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetSingleNewsUseCase through AppModule.provideGetSingleNewsUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetSingleNewsUseCaseFactory implements Factory<GetSingleNewsUseCase> {
  private final Provider<GetSingleNewsUseCaseImpl> implProvider;

  public AppModule_ProvideGetSingleNewsUseCaseFactory(Provider<GetSingleNewsUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetSingleNewsUseCase get() {
    return provideGetSingleNewsUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetSingleNewsUseCaseFactory create(Provider<GetSingleNewsUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetSingleNewsUseCaseFactory(implProvider);
  }

  public static GetSingleNewsUseCase provideGetSingleNewsUseCase(GetSingleNewsUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetSingleNewsUseCase(impl));
  }
}
