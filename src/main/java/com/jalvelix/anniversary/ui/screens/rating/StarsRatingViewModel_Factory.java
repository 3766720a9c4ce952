/*
 * Builds StarsRatingViewModel objects for Dagger from six providers: a coroutine dispatcher and
 * five use cases covering rating, user profile, send-to-bot state, registration to bot and token.
 * The constructor and create only store the providers, so nothing is resolved when the factory is
 * made. get() then pulls one value from each provider and passes them to newInstance, which calls
 * the view model constructor. newInstance can also be called directly with ready-made objects,
 * which skips the providers.
 */
package com.jalvelix.anniversary.ui.screens.rating;

import com.jalvelix.anniversary.ui.usecases.GetRatingUseCase;
import com.jalvelix.anniversary.ui.usecases.GetSendToBotStateUseCase;
import com.jalvelix.anniversary.ui.usecases.GetTokenUseCase;
import com.jalvelix.anniversary.ui.usecases.GetUserProfileUseCase;
import com.jalvelix.anniversary.ui.usecases.SetRegistrationToBotUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class StarsRatingViewModel_Factory implements Factory<StarsRatingViewModel> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<GetRatingUseCase> getRatingUseCaseProvider;

  private final Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider;

  private final Provider<GetSendToBotStateUseCase> getSendToBotStateUseCaseProvider;

  /**
   * Although the field is named setSendToBotStateUseCaseProvider, it is typed for
   * SetRegistrationToBotUseCase, and its value goes into the fifth constructor slot, which takes
   * that type.
   */
  private final Provider<SetRegistrationToBotUseCase> setSendToBotStateUseCaseProvider;

  private final Provider<GetTokenUseCase> getTokenUseCaseProvider;

  public StarsRatingViewModel_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetRatingUseCase> getRatingUseCaseProvider,
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<GetSendToBotStateUseCase> getSendToBotStateUseCaseProvider,
      Provider<SetRegistrationToBotUseCase> setSendToBotStateUseCaseProvider,
      Provider<GetTokenUseCase> getTokenUseCaseProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getRatingUseCaseProvider = getRatingUseCaseProvider;
    this.getUserProfileUseCaseProvider = getUserProfileUseCaseProvider;
    this.getSendToBotStateUseCaseProvider = getSendToBotStateUseCaseProvider;
    this.setSendToBotStateUseCaseProvider = setSendToBotStateUseCaseProvider;
    this.getTokenUseCaseProvider = getTokenUseCaseProvider;
  }

  /**
   * Each call reads the six providers once each, left to right, and always returns a new view
   * model. Two calls therefore run every provider twice and yield two separate
   * StarsRatingViewModel objects.
   */
  @Override
  public StarsRatingViewModel get() {
    return newInstance(defaultDispatcherProvider.get(), getRatingUseCaseProvider.get(), getUserProfileUseCaseProvider.get(), getSendToBotStateUseCaseProvider.get(), setSendToBotStateUseCaseProvider.get(), getTokenUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor. Every provider is forwarded by position, so the argument
   * order must match the fields they fill.
   */
  public static StarsRatingViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetRatingUseCase> getRatingUseCaseProvider,
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<GetSendToBotStateUseCase> getSendToBotStateUseCaseProvider,
      Provider<SetRegistrationToBotUseCase> setSendToBotStateUseCaseProvider,
      Provider<GetTokenUseCase> getTokenUseCaseProvider) {
    return new StarsRatingViewModel_Factory(defaultDispatcherProvider, getRatingUseCaseProvider, getUserProfileUseCaseProvider, getSendToBotStateUseCaseProvider, setSendToBotStateUseCaseProvider, getTokenUseCaseProvider);
  }

  public static StarsRatingViewModel newInstance(CoroutineDispatcher defaultDispatcher,
      GetRatingUseCase getRatingUseCase, GetUserProfileUseCase getUserProfileUseCase,
      GetSendToBotStateUseCase getSendToBotStateUseCase,
      SetRegistrationToBotUseCase setSendToBotStateUseCase, GetTokenUseCase getTokenUseCase) {
    return new StarsRatingViewModel(defaultDispatcher, getRatingUseCase, getUserProfileUseCase, getSendToBotStateUseCase, setSendToBotStateUseCase, getTokenUseCase);
  }
}
