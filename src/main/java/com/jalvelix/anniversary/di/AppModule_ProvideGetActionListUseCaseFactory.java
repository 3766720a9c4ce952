package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetActionListUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetActionListUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetActionListUseCase through AppModule.provideGetActionListUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetActionListUseCaseFactory implements Factory<GetActionListUseCase> {
  private final Provider<GetActionListUseCaseImpl> implProvider;

  public AppModule_ProvideGetActionListUseCaseFactory(Provider<GetActionListUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetActionListUseCase get() {
    return provideGetActionListUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetActionListUseCaseFactory create(Provider<GetActionListUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetActionListUseCaseFactory(implProvider);
  }

  public static GetActionListUseCase provideGetActionListUseCase(GetActionListUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetActionListUseCase(impl));
  }
}
