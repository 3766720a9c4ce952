package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetSingleOdnaUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetSingleOdnaUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetSingleOdnaUseCase through AppModule.provideGetSingleOdnaUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetSingleOdnaUseCaseFactory implements Factory<GetSingleOdnaUseCase> {
  private final Provider<GetSingleOdnaUseCaseImpl> implProvider;

  public AppModule_ProvideGetSingleOdnaUseCaseFactory(Provider<GetSingleOdnaUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetSingleOdnaUseCase get() {
    return provideGetSingleOdnaUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetSingleOdnaUseCaseFactory create(Provider<GetSingleOdnaUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetSingleOdnaUseCaseFactory(implProvider);
  }

  public static GetSingleOdnaUseCase provideGetSingleOdnaUseCase(GetSingleOdnaUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetSingleOdnaUseCase(impl));
  }
}
