package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetPointsUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetPointsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetPointsUseCase through AppModule.provideGetPointsUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetPointsUseCaseFactory implements Factory<GetPointsUseCase> {
  private final Provider<GetPointsUseCaseImpl> implProvider;

  public AppModule_ProvideGetPointsUseCaseFactory(Provider<GetPointsUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetPointsUseCase get() {
    return provideGetPointsUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetPointsUseCaseFactory create(Provider<GetPointsUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetPointsUseCaseFactory(implProvider);
  }

  public static GetPointsUseCase provideGetPointsUseCase(GetPointsUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetPointsUseCase(impl));
  }
}
