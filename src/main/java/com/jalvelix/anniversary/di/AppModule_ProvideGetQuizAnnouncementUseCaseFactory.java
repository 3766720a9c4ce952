package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetQuizAnnouncementUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetQuizAnnouncementUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetQuizAnnouncementUseCase through AppModule.provideGetQuizAnnouncementUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetQuizAnnouncementUseCaseFactory implements Factory<GetQuizAnnouncementUseCase> {
  private final Provider<GetQuizAnnouncementUseCaseImpl> implProvider;

  public AppModule_ProvideGetQuizAnnouncementUseCaseFactory(Provider<GetQuizAnnouncementUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetQuizAnnouncementUseCase get() {
    return provideGetQuizAnnouncementUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetQuizAnnouncementUseCaseFactory create(Provider<GetQuizAnnouncementUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetQuizAnnouncementUseCaseFactory(implProvider);
  }

  public static GetQuizAnnouncementUseCase provideGetQuizAnnouncementUseCase(GetQuizAnnouncementUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetQuizAnnouncementUseCase(impl));
  }
}
