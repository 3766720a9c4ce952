package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.LogOutUserUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.LogOutUserUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies LogOutUserUseCase through AppModule.provideLogOutUserUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideLogOutUserUseCaseFactory implements Factory<LogOutUserUseCase> {
  private final Provider<LogOutUserUseCaseImpl> implProvider;

  public AppModule_ProvideLogOutUserUseCaseFactory(Provider<LogOutUserUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public LogOutUserUseCase get() {
    return provideLogOutUserUseCase(implProvider.get());
  }

  public static AppModule_ProvideLogOutUserUseCaseFactory create(Provider<LogOutUserUseCaseImpl> implProvider) {
    return new AppModule_ProvideLogOutUserUseCaseFactory(implProvider);
  }

  public static LogOutUserUseCase provideLogOutUserUseCase(LogOutUserUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLogOutUserUseCase(impl));
  }
}
