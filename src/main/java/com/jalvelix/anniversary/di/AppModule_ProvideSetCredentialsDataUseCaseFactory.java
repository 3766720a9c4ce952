package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.SetCredentialsDataUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.SetCredentialsDataUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SetCredentialsDataUseCase through AppModule.provideSetCredentialsDataUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideSetCredentialsDataUseCaseFactory implements Factory<SetCredentialsDataUseCase> {
  private final Provider<SetCredentialsDataUseCaseImpl> implProvider;

  public AppModule_ProvideSetCredentialsDataUseCaseFactory(Provider<SetCredentialsDataUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public SetCredentialsDataUseCase get() {
    return provideSetCredentialsDataUseCase(implProvider.get());
  }

  public static AppModule_ProvideSetCredentialsDataUseCaseFactory create(Provider<SetCredentialsDataUseCaseImpl> implProvider) {
    return new AppModule_ProvideSetCredentialsDataUseCaseFactory(implProvider);
  }

  public static SetCredentialsDataUseCase provideSetCredentialsDataUseCase(SetCredentialsDataUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSetCredentialsDataUseCase(impl));
  }
}
