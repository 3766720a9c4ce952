package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetDayChronicleUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetDayChronicleUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetDayChronicleUseCase through AppModule.provideGetDayChronicleUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetDayChronicleUseCaseFactory implements Factory<GetDayChronicleUseCase> {
  private final Provider<GetDayChronicleUseCaseImpl> implProvider;

  public AppModule_ProvideGetDayChronicleUseCaseFactory(Provider<GetDayChronicleUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetDayChronicleUseCase get() {
    return provideGetDayChronicleUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetDayChronicleUseCaseFactory create(Provider<GetDayChronicleUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetDayChronicleUseCaseFactory(implProvider);
  }

  public static GetDayChronicleUseCase provideGetDayChronicleUseCase(GetDayChronicleUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetDayChronicleUseCase(impl));
  }
}
