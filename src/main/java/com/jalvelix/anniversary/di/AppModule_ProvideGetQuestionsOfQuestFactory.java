package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetQuestionsOfQuestUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetQuestionsOfQuestUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetQuestionsOfQuestUseCase through AppModule.provideGetQuestionsOfQuest; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetQuestionsOfQuestFactory implements Factory<GetQuestionsOfQuestUseCase> {
  private final Provider<GetQuestionsOfQuestUseCaseImpl> implProvider;

  public AppModule_ProvideGetQuestionsOfQuestFactory(Provider<GetQuestionsOfQuestUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetQuestionsOfQuestUseCase get() {
    return provideGetQuestionsOfQuest(implProvider.get());
  }

  public static AppModule_ProvideGetQuestionsOfQuestFactory create(Provider<GetQuestionsOfQuestUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetQuestionsOfQuestFactory(implProvider);
  }

  public static GetQuestionsOfQuestUseCase provideGetQuestionsOfQuest(GetQuestionsOfQuestUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetQuestionsOfQuest(impl));
  }
}
