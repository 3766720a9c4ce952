package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetSectionListUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetSectionListUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetSectionListUseCase through AppModule.provideGetSectionListUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetSectionListUseCaseFactory implements Factory<GetSectionListUseCase> {
  private final Provider<GetSectionListUseCaseImpl> implProvider;

  public AppModule_ProvideGetSectionListUseCaseFactory(Provider<GetSectionListUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetSectionListUseCase get() {
    return provideGetSectionListUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetSectionListUseCaseFactory create(Provider<GetSectionListUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetSectionListUseCaseFactory(implProvider);
  }

  public static GetSectionListUseCase provideGetSectionListUseCase(GetSectionListUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetSectionListUseCase(impl));
  }
}
