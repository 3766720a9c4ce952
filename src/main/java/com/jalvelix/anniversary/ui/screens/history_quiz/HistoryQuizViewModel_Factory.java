/*
 * Creates HistoryQuizViewModel objects from seven dependencies: a coroutine dispatcher and six use
 * cases for loading quizzes, sending answers, looking up questions, resetting results and watching
 * the network. The constructor stores one Provider per dependency. get() resolves all seven in
 * constructor order and passes them to newInstance, which calls the view model constructor.
 * create() builds the factory from the same providers, and newInstance also lets callers pass
 * ready-made objects directly.
 */
package com.jalvelix.anniversary.ui.screens.history_quiz;

import com.jalvelix.anniversary.domain.useCases.GetQuestionsOfQuestUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetHistoricalQuizUseCase;
import com.jalvelix.anniversary.ui.usecases.GetSingleHistoricalQuizUseCase;
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase;
import com.jalvelix.anniversary.ui.usecases.ResetQuizResultUseCase;
import com.jalvelix.anniversary.ui.usecases.SendHistoricalQuizAnswerUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HistoryQuizViewModel_Factory implements Factory<HistoryQuizViewModel> {
  /**
   * Its value becomes the view model's first constructor argument; the binding behind this
   * provider decides which dispatcher that is, not this class.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<GetHistoricalQuizUseCase> getHistoricalQuizUseCaseProvider;

  private final Provider<GetSingleHistoricalQuizUseCase> getSingleHistoricalQuizUseCaseProvider;

  private final Provider<SendHistoricalQuizAnswerUseCase> sendHistoricalQuizAnswerUseCaseProvider;

  /**
   * Unlike the other use case providers, this one is typed to the class
   * GetQuestionsOfQuestUseCaseImpl itself, so the view model is wired to that exact type.
   */
  private final Provider<GetQuestionsOfQuestUseCaseImpl> getQuestionsOfQuestImplProvider;

  private final Provider<ResetQuizResultUseCase> resetQuizResultUseCaseProvider;

  private final Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider;

  public HistoryQuizViewModel_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetHistoricalQuizUseCase> getHistoricalQuizUseCaseProvider,
      Provider<GetSingleHistoricalQuizUseCase> getSingleHistoricalQuizUseCaseProvider,
      Provider<SendHistoricalQuizAnswerUseCase> sendHistoricalQuizAnswerUseCaseProvider,
      Provider<GetQuestionsOfQuestUseCaseImpl> getQuestionsOfQuestImplProvider,
      Provider<ResetQuizResultUseCase> resetQuizResultUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getHistoricalQuizUseCaseProvider = getHistoricalQuizUseCaseProvider;
    this.getSingleHistoricalQuizUseCaseProvider = getSingleHistoricalQuizUseCaseProvider;
    this.sendHistoricalQuizAnswerUseCaseProvider = sendHistoricalQuizAnswerUseCaseProvider;
    this.getQuestionsOfQuestImplProvider = getQuestionsOfQuestImplProvider;
    this.resetQuizResultUseCaseProvider = resetQuizResultUseCaseProvider;
    this.observeNetworkConnectionUseCaseProvider = observeNetworkConnectionUseCaseProvider;
  }

  @Override
  public HistoryQuizViewModel get() {
    // Calls every provider once per view model, in constructor order, so a failing binding throws
    // here before the view model exists; under Dagger's rules, an unscoped binding gives each view
    // model its own use case object.
    return newInstance(defaultDispatcherProvider.get(), getHistoricalQuizUseCaseProvider.get(), getSingleHistoricalQuizUseCaseProvider.get(), sendHistoricalQuizAnswerUseCaseProvider.get(), getQuestionsOfQuestImplProvider.get(), resetQuizResultUseCaseProvider.get(), observeNetworkConnectionUseCaseProvider.get());
  }

  public static HistoryQuizViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetHistoricalQuizUseCase> getHistoricalQuizUseCaseProvider,
      Provider<GetSingleHistoricalQuizUseCase> getSingleHistoricalQuizUseCaseProvider,
      Provider<SendHistoricalQuizAnswerUseCase> sendHistoricalQuizAnswerUseCaseProvider,
      Provider<GetQuestionsOfQuestUseCaseImpl> getQuestionsOfQuestImplProvider,
      Provider<ResetQuizResultUseCase> resetQuizResultUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    return new HistoryQuizViewModel_Factory(defaultDispatcherProvider, getHistoricalQuizUseCaseProvider, getSingleHistoricalQuizUseCaseProvider, sendHistoricalQuizAnswerUseCaseProvider, getQuestionsOfQuestImplProvider, resetQuizResultUseCaseProvider, observeNetworkConnectionUseCaseProvider);
  }

  /**
   * Argument order mirrors the HistoryQuizViewModel constructor. Adding or reordering a dependency
   * there means changing this signature, the fields, the constructor, create() and get() together.
   */
  public static HistoryQuizViewModel newInstance(CoroutineDispatcher defaultDispatcher,
      GetHistoricalQuizUseCase getHistoricalQuizUseCase,
      GetSingleHistoricalQuizUseCase getSingleHistoricalQuizUseCase,
      SendHistoricalQuizAnswerUseCase sendHistoricalQuizAnswerUseCase,
      GetQuestionsOfQuestUseCaseImpl getQuestionsOfQuestImpl,
      ResetQuizResultUseCase resetQuizResultUseCase,
      ObserveNetworkConnectionUseCase observeNetworkConnectionUseCase) {
    return new HistoryQuizViewModel(defaultDispatcher, getHistoricalQuizUseCase, getSingleHistoricalQuizUseCase, sendHistoricalQuizAnswerUseCase, getQuestionsOfQuestImpl, resetQuizResultUseCase, observeNetworkConnectionUseCase);
  }
}
