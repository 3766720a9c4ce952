/*
 * Supplies ShareStarUseCase for Dagger. get() pulls a ShareStarUseCaseImpl from implProvider, then
 * the static provideShareStarUseCase hands it to AppModule.INSTANCE and checks that the returned
 * value is not null.
 */
package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.ShareStarUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.ShareStarUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideShareStarUseCaseFactory implements Factory<ShareStarUseCase> {
  /**
   * Queried again on each get(). Whether the same impl comes back is decided by this provider, not
   * by the factory.
   */
  private final Provider<ShareStarUseCaseImpl> implProvider;

  public AppModule_ProvideShareStarUseCaseFactory(Provider<ShareStarUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public ShareStarUseCase get() {
    return provideShareStarUseCase(implProvider.get());
  }

  public static AppModule_ProvideShareStarUseCaseFactory create(
      Provider<ShareStarUseCaseImpl> implProvider) {
    return new AppModule_ProvideShareStarUseCaseFactory(implProvider);
  }

  public static ShareStarUseCase provideShareStarUseCase(ShareStarUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideShareStarUseCase(impl));
  }
}
