package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetAnswerSilverStarQuestionUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetAnswerSilverStarQuestionUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetAnswerSilverStarQuestionUseCase through AppModule.provideGetAnswerSilverStarQuestionUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetAnswerSilverStarQuestionUseCaseFactory implements Factory<GetAnswerSilverStarQuestionUseCase> {
  private final Provider<GetAnswerSilverStarQuestionUseCaseImpl> implProvider;

  public AppModule_ProvideGetAnswerSilverStarQuestionUseCaseFactory(Provider<GetAnswerSilverStarQuestionUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetAnswerSilverStarQuestionUseCase get() {
    return provideGetAnswerSilverStarQuestionUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetAnswerSilverStarQuestionUseCaseFactory create(Provider<GetAnswerSilverStarQuestionUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetAnswerSilverStarQuestionUseCaseFactory(implProvider);
  }

  public static GetAnswerSilverStarQuestionUseCase provideGetAnswerSilverStarQuestionUseCase(GetAnswerSilverStarQuestionUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetAnswerSilverStarQuestionUseCase(impl));
  }
}
