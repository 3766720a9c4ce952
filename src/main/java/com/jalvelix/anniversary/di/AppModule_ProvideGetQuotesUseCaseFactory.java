package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetNewsListUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetNewsListUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetNewsListUseCase through AppModule.provideGetQuotesUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetQuotesUseCaseFactory implements Factory<GetNewsListUseCase> {
  private final Provider<GetNewsListUseCaseImpl> implProvider;

  public AppModule_ProvideGetQuotesUseCaseFactory(Provider<GetNewsListUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetNewsListUseCase get() {
    return provideGetQuotesUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetQuotesUseCaseFactory create(Provider<GetNewsListUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetQuotesUseCaseFactory(implProvider);
  }

  public static GetNewsListUseCase provideGetQuotesUseCase(GetNewsListUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetQuotesUseCase(impl));
  }
}
