package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.SetPlaneBeHereUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.SetPlaneBeHereUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SetPlaneBeHereUseCase through AppModule.provideSetPlaneBeHereUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideSetPlaneBeHereUseCaseFactory implements Factory<SetPlaneBeHereUseCase> {
  private final Provider<SetPlaneBeHereUseCaseImpl> implProvider;

  public AppModule_ProvideSetPlaneBeHereUseCaseFactory(Provider<SetPlaneBeHereUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public SetPlaneBeHereUseCase get() {
    return provideSetPlaneBeHereUseCase(implProvider.get());
  }

  public static AppModule_ProvideSetPlaneBeHereUseCaseFactory create(Provider<SetPlaneBeHereUseCaseImpl> implProvider) {
    return new AppModule_ProvideSetPlaneBeHereUseCaseFactory(implProvider);
  }

  public static SetPlaneBeHereUseCase provideSetPlaneBeHereUseCase(SetPlaneBeHereUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSetPlaneBeHereUseCase(impl));
  }
}
