package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetLetterListUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetLetterListUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetLetterListUseCase through AppModule.provideGetLetterListUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetLetterListUseCaseFactory implements Factory<GetLetterListUseCase> {
  private final Provider<GetLetterListUseCaseImpl> implProvider;

  public AppModule_ProvideGetLetterListUseCaseFactory(Provider<GetLetterListUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetLetterListUseCase get() {
    return provideGetLetterListUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetLetterListUseCaseFactory create(Provider<GetLetterListUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetLetterListUseCaseFactory(implProvider);
  }

  public static GetLetterListUseCase provideGetLetterListUseCase(GetLetterListUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetLetterListUseCase(impl));
  }
}
