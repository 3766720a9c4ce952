package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetSectionInfoUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetSectionInfoUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetSectionInfoUseCase through AppModule.provideGetSectionInfoUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetSectionInfoUseCaseFactory implements Factory<GetSectionInfoUseCase> {
  private final Provider<GetSectionInfoUseCaseImpl> implProvider;

  public AppModule_ProvideGetSectionInfoUseCaseFactory(Provider<GetSectionInfoUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetSectionInfoUseCase get() {
    return provideGetSectionInfoUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetSectionInfoUseCaseFactory create(Provider<GetSectionInfoUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetSectionInfoUseCaseFactory(implProvider);
  }

  public static GetSectionInfoUseCase provideGetSectionInfoUseCase(GetSectionInfoUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetSectionInfoUseCase(impl));
  }
}
