package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetOdnaListUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetOdnaListUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetOdnaListUseCase through AppModule.provideGetOdnaListUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetOdnaListUseCaseFactory implements Factory<GetOdnaListUseCase> {
  private final Provider<GetOdnaListUseCaseImpl> implProvider;

  public AppModule_ProvideGetOdnaListUseCaseFactory(Provider<GetOdnaListUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetOdnaListUseCase get() {
    return provideGetOdnaListUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetOdnaListUseCaseFactory create(Provider<GetOdnaListUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetOdnaListUseCaseFactory(implProvider);
  }

  public static GetOdnaListUseCase provideGetOdnaListUseCase(GetOdnaListUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetOdnaListUseCase(impl));
  }
}
