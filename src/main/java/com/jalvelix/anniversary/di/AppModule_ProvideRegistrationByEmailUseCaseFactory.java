package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.RegistrationByEmailUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.RegistrationByEmailUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies RegistrationByEmailUseCase through AppModule.provideRegistrationByEmailUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideRegistrationByEmailUseCaseFactory implements Factory<RegistrationByEmailUseCase> {
  private final Provider<RegistrationByEmailUseCaseImpl> implProvider;

  public AppModule_ProvideRegistrationByEmailUseCaseFactory(Provider<RegistrationByEmailUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public RegistrationByEmailUseCase get() {
    return provideRegistrationByEmailUseCase(implProvider.get());
  }

  public static AppModule_ProvideRegistrationByEmailUseCaseFactory create(Provider<RegistrationByEmailUseCaseImpl> implProvider) {
    return new AppModule_ProvideRegistrationByEmailUseCaseFactory(implProvider);
  }

  public static RegistrationByEmailUseCase provideRegistrationByEmailUseCase(RegistrationByEmailUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRegistrationByEmailUseCase(impl));
  }
}
