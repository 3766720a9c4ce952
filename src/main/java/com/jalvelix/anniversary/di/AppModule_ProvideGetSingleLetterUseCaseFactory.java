package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetSingleLetterUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetSingleLetterUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetSingleLetterUseCase through AppModule.provideGetSingleLetterUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetSingleLetterUseCaseFactory implements Factory<GetSingleLetterUseCase> {
  private final Provider<GetSingleLetterUseCaseImpl> implProvider;

  public AppModule_ProvideGetSingleLetterUseCaseFactory(Provider<GetSingleLetterUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetSingleLetterUseCase get() {
    return provideGetSingleLetterUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetSingleLetterUseCaseFactory create(Provider<GetSingleLetterUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetSingleLetterUseCaseFactory(implProvider);
  }

  public static GetSingleLetterUseCase provideGetSingleLetterUseCase(GetSingleLetterUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetSingleLetterUseCase(impl));
  }
}
