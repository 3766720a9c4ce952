package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetStarListUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetStarListUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetStarListUseCase through AppModule.provideGetStarListUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetStarListUseCaseFactory implements Factory<GetStarListUseCase> {
  private final Provider<GetStarListUseCaseImpl> implProvider;

  public AppModule_ProvideGetStarListUseCaseFactory(Provider<GetStarListUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetStarListUseCase get() {
    return provideGetStarListUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetStarListUseCaseFactory create(Provider<GetStarListUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetStarListUseCaseFactory(implProvider);
  }

  public static GetStarListUseCase provideGetStarListUseCase(GetStarListUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetStarListUseCase(impl));
  }
}
