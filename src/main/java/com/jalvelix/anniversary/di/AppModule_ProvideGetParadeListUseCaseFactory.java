package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetParadeListUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetParadeListUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetParadeListUseCase through AppModule.provideGetParadeListUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetParadeListUseCaseFactory implements Factory<GetParadeListUseCase> {
  private final Provider<GetParadeListUseCaseImpl> implProvider;

  public AppModule_ProvideGetParadeListUseCaseFactory(Provider<GetParadeListUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetParadeListUseCase get() {
    return provideGetParadeListUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetParadeListUseCaseFactory create(Provider<GetParadeListUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetParadeListUseCaseFactory(implProvider);
  }

  public static GetParadeListUseCase provideGetParadeListUseCase(GetParadeListUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetParadeListUseCase(impl));
  }
}
