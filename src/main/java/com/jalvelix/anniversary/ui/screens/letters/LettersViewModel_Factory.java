/*
 * Builds LettersViewModel instances from five injected providers: a coroutine dispatcher and use
 * cases for listing letters, fetching a single letter, sending a letter and observing the network
 * connection. The constructor and create only store the providers. Each get() asks every provider
 * once and hands the results to newInstance, which calls the view model constructor, so every
 * get() returns a new view model. A caller that already holds the dependencies can use newInstance
 * and skip the providers.
 */
package com.jalvelix.anniversary.ui.screens.letters;

import com.jalvelix.anniversary.ui.usecases.GetLetterListUseCase;
import com.jalvelix.anniversary.ui.usecases.GetSingleLetterUseCase;
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase;
import com.jalvelix.anniversary.ui.usecases.SendLetterUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LettersViewModel_Factory implements Factory<LettersViewModel> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<GetLetterListUseCase> getLetterListUseCaseProvider;

  private final Provider<GetSingleLetterUseCase> getSingleLetterUseCaseProvider;

  private final Provider<SendLetterUseCase> sendLetterUseCaseProvider;

  private final Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider;

  public LettersViewModel_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetLetterListUseCase> getLetterListUseCaseProvider,
      Provider<GetSingleLetterUseCase> getSingleLetterUseCaseProvider,
      Provider<SendLetterUseCase> sendLetterUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    // There are no null checks here, so a null provider surfaces as a NullPointerException on the
    // first get().
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getLetterListUseCaseProvider = getLetterListUseCaseProvider;
    this.getSingleLetterUseCaseProvider = getSingleLetterUseCaseProvider;
    this.sendLetterUseCaseProvider = sendLetterUseCaseProvider;
    this.observeNetworkConnectionUseCaseProvider = observeNetworkConnectionUseCaseProvider;
  }

  @Override
  public LettersViewModel get() {
    // The arguments are resolved left to right, which makes five Provider.get() calls per view
    // model. Whether repeated calls share a use case depends on each provider, not on this class.
    return newInstance(defaultDispatcherProvider.get(), getLetterListUseCaseProvider.get(), getSingleLetterUseCaseProvider.get(), sendLetterUseCaseProvider.get(), observeNetworkConnectionUseCaseProvider.get());
  }

  public static LettersViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetLetterListUseCase> getLetterListUseCaseProvider,
      Provider<GetSingleLetterUseCase> getSingleLetterUseCaseProvider,
      Provider<SendLetterUseCase> sendLetterUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    // Equivalent to the public constructor, taking the same providers in the same order.
    return new LettersViewModel_Factory(defaultDispatcherProvider, getLetterListUseCaseProvider, getSingleLetterUseCaseProvider, sendLetterUseCaseProvider, observeNetworkConnectionUseCaseProvider);
  }

  public static LettersViewModel newInstance(CoroutineDispatcher defaultDispatcher,
      GetLetterListUseCase getLetterListUseCase, GetSingleLetterUseCase getSingleLetterUseCase,
      SendLetterUseCase sendLetterUseCase,
      ObserveNetworkConnectionUseCase observeNetworkConnectionUseCase) {
    // The arguments are positional, but each has a distinct type, so if LettersViewModel's
    // constructor reorders its parameters this line stops compiling instead of miswiring them.
    return new LettersViewModel(defaultDispatcher, getLetterListUseCase, getSingleLetterUseCase, sendLetterUseCase, observeNetworkConnectionUseCase);
  }
}
