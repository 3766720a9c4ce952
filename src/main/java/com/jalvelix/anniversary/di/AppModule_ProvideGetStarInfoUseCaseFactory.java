package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetStarInfoUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetStarInfoUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetStarInfoUseCase through AppModule.provideGetStarInfoUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetStarInfoUseCaseFactory implements Factory<GetStarInfoUseCase> {
  private final Provider<GetStarInfoUseCaseImpl> implProvider;

  public AppModule_ProvideGetStarInfoUseCaseFactory(Provider<GetStarInfoUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetStarInfoUseCase get() {
    return provideGetStarInfoUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetStarInfoUseCaseFactory create(Provider<GetStarInfoUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetStarInfoUseCaseFactory(implProvider);
  }

  public static GetStarInfoUseCase provideGetStarInfoUseCase(GetStarInfoUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetStarInfoUseCase(impl));
  }
}
