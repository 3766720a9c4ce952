package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetPeopleNearUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetPeopleNearUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetPeopleNearUseCase through AppModule.provideGetPeopleNearUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetPeopleNearUseCaseFactory implements Factory<GetPeopleNearUseCase> {
  private final Provider<GetPeopleNearUseCaseImpl> implProvider;

  public AppModule_ProvideGetPeopleNearUseCaseFactory(Provider<GetPeopleNearUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetPeopleNearUseCase get() {
    return provideGetPeopleNearUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetPeopleNearUseCaseFactory create(Provider<GetPeopleNearUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetPeopleNearUseCaseFactory(implProvider);
  }

  public static GetPeopleNearUseCase provideGetPeopleNearUseCase(GetPeopleNearUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetPeopleNearUseCase(impl));
  }
}
