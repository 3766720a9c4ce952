package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetCredentialsUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetCredentialsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetCredentialsUseCase through AppModule.provideGetCredentialsUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetCredentialsUseCaseFactory implements Factory<GetCredentialsUseCase> {
  private final Provider<GetCredentialsUseCaseImpl> implProvider;

  public AppModule_ProvideGetCredentialsUseCaseFactory(Provider<GetCredentialsUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetCredentialsUseCase get() {
    return provideGetCredentialsUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetCredentialsUseCaseFactory create(Provider<GetCredentialsUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetCredentialsUseCaseFactory(implProvider);
  }

  public static GetCredentialsUseCase provideGetCredentialsUseCase(GetCredentialsUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetCredentialsUseCase(impl));
  }
}
