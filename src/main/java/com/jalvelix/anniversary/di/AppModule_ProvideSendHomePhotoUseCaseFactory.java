package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.SendHomePhotoUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.SendHomePhotoUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SendHomePhotoUseCase through AppModule.provideSendHomePhotoUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideSendHomePhotoUseCaseFactory implements Factory<SendHomePhotoUseCase> {
  private final Provider<SendHomePhotoUseCaseImpl> implProvider;

  public AppModule_ProvideSendHomePhotoUseCaseFactory(Provider<SendHomePhotoUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public SendHomePhotoUseCase get() {
    return provideSendHomePhotoUseCase(implProvider.get());
  }

  public static AppModule_ProvideSendHomePhotoUseCaseFactory create(Provider<SendHomePhotoUseCaseImpl> implProvider) {
    return new AppModule_ProvideSendHomePhotoUseCaseFactory(implProvider);
  }

  public static SendHomePhotoUseCase provideSendHomePhotoUseCase(SendHomePhotoUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSendHomePhotoUseCase(impl));
  }
}
