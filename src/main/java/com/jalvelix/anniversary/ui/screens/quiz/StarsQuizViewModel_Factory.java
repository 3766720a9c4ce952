/*
 * Builds a StarsQuizViewModel for Dagger from nine providers: a coroutine dispatcher, a Context
 * and seven quiz or login use cases. The factory stores the providers and resolves none of them
 * until get() runs. Each get() fetches one value from every provider and hands them, in
 * constructor order, to newInstance, which calls the view model constructor. create() and the
 * public constructor do the same wiring.
 */
package com.jalvelix.anniversary.ui.screens.quiz;

import android.content.Context;

import com.jalvelix.anniversary.ui.usecases.CheckLogInUserUseCase;
import com.jalvelix.anniversary.ui.usecases.GetQuizAnnouncementUseCase;
import com.jalvelix.anniversary.ui.usecases.GetQuizNotificationsUseCase;
import com.jalvelix.anniversary.ui.usecases.SendQuizAnswerUseCase;
import com.jalvelix.anniversary.ui.usecases.SetQuizNotificationUseCase;
import com.jalvelix.anniversary.ui.usecases.SetStartStarsQuizUseCase;
import com.jalvelix.anniversary.ui.usecases.ShareQuizUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * get() must hand back a ready StarsQuizViewModel every time it is called.
 */
public final class StarsQuizViewModel_Factory implements Factory<StarsQuizViewModel> {
  /**
   * Every field is a provider and not a value, so each dependency is resolved per get() call.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<GetQuizAnnouncementUseCase> getQuizAnnouncementUseCaseProvider;

  private final Provider<SetStartStarsQuizUseCase> setStartStarsQuizUseCaseProvider;

  private final Provider<SendQuizAnswerUseCase> sendQuizAnswerUseCaseProvider;

  /**
   * The view model receives its Context through this provider. Which Context that is depends on
   * the binding that supplies it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CheckLogInUserUseCase> checkLogInUserUseCaseProvider;

  private final Provider<ShareQuizUseCase> shareQuizUseCaseProvider;

  private final Provider<SetQuizNotificationUseCase> setQuizNotificationUseCaseProvider;

  private final Provider<GetQuizNotificationsUseCase> getQuizNotificationsUseCaseProvider;

  /**
   * Only records the nine providers. No provider is called, so building the factory cannot fail on
   * a dependency that is not yet available.
   */
  public StarsQuizViewModel_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetQuizAnnouncementUseCase> getQuizAnnouncementUseCaseProvider,
      Provider<SetStartStarsQuizUseCase> setStartStarsQuizUseCaseProvider,
      Provider<SendQuizAnswerUseCase> sendQuizAnswerUseCaseProvider,
      Provider<Context> contextProvider,
      Provider<CheckLogInUserUseCase> checkLogInUserUseCaseProvider,
      Provider<ShareQuizUseCase> shareQuizUseCaseProvider,
      Provider<SetQuizNotificationUseCase> setQuizNotificationUseCaseProvider,
      Provider<GetQuizNotificationsUseCase> getQuizNotificationsUseCaseProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getQuizAnnouncementUseCaseProvider = getQuizAnnouncementUseCaseProvider;
    this.setStartStarsQuizUseCaseProvider = setStartStarsQuizUseCaseProvider;
    this.sendQuizAnswerUseCaseProvider = sendQuizAnswerUseCaseProvider;
    this.contextProvider = contextProvider;
    this.checkLogInUserUseCaseProvider = checkLogInUserUseCaseProvider;
    this.shareQuizUseCaseProvider = shareQuizUseCaseProvider;
    this.setQuizNotificationUseCaseProvider = setQuizNotificationUseCaseProvider;
    this.getQuizNotificationsUseCaseProvider = getQuizNotificationsUseCaseProvider;
  }

  @Override
  public StarsQuizViewModel get() {
    // Calls each of the nine providers once and creates a fresh view model, so repeated calls
    // never share an instance. The arguments are passed by position, so adding or reordering a
    // dependency means changing this call, newInstance and the constructor together, keeping
    // dispatcher first and getQuizNotifications last.
    return newInstance(defaultDispatcherProvider.get(), getQuizAnnouncementUseCaseProvider.get(), setStartStarsQuizUseCaseProvider.get(), sendQuizAnswerUseCaseProvider.get(), contextProvider.get(), checkLogInUserUseCaseProvider.get(), shareQuizUseCaseProvider.get(), setQuizNotificationUseCaseProvider.get(), getQuizNotificationsUseCaseProvider.get());
  }

  /**
   * Static shortcut that forwards all nine providers to the constructor unchanged.
   */
  public static StarsQuizViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetQuizAnnouncementUseCase> getQuizAnnouncementUseCaseProvider,
      Provider<SetStartStarsQuizUseCase> setStartStarsQuizUseCaseProvider,
      Provider<SendQuizAnswerUseCase> sendQuizAnswerUseCaseProvider,
      Provider<Context> contextProvider,
      Provider<CheckLogInUserUseCase> checkLogInUserUseCaseProvider,
      Provider<ShareQuizUseCase> shareQuizUseCaseProvider,
      Provider<SetQuizNotificationUseCase> setQuizNotificationUseCaseProvider,
      Provider<GetQuizNotificationsUseCase> getQuizNotificationsUseCaseProvider) {
    return new StarsQuizViewModel_Factory(defaultDispatcherProvider, getQuizAnnouncementUseCaseProvider, setStartStarsQuizUseCaseProvider, sendQuizAnswerUseCaseProvider, contextProvider, checkLogInUserUseCaseProvider, shareQuizUseCaseProvider, setQuizNotificationUseCaseProvider, getQuizNotificationsUseCaseProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved and touches no provider. The
   * parameter order must match the StarsQuizViewModel constructor exactly.
   */
  public static StarsQuizViewModel newInstance(CoroutineDispatcher defaultDispatcher,
      GetQuizAnnouncementUseCase getQuizAnnouncementUseCase,
      SetStartStarsQuizUseCase setStartStarsQuizUseCase,
      SendQuizAnswerUseCase sendQuizAnswerUseCase, Context context,
      CheckLogInUserUseCase checkLogInUserUseCase, ShareQuizUseCase shareQuizUseCase,
      SetQuizNotificationUseCase setQuizNotificationUseCase,
      GetQuizNotificationsUseCase getQuizNotificationsUseCase) {
    return new StarsQuizViewModel(defaultDispatcher, getQuizAnnouncementUseCase, setStartStarsQuizUseCase, sendQuizAnswerUseCase, context, checkLogInUserUseCase, shareQuizUseCase, setQuizNotificationUseCase, getQuizNotificationsUseCase);
  }
}
