/*
 * Supplies QuizNotifications to Dagger by fetching a Context from the stored provider whenever
 * get() is called.
 */
package com.jalvelix.anniversary.ui.screens.quiz;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizNotifications_Factory implements Factory<QuizNotifications> {
  private final Provider<Context> contextProvider;

  public QuizNotifications_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public QuizNotifications get() {
    // Fetches a Context and builds a new QuizNotifications on every call, so results are never
    // shared.
    return newInstance(contextProvider.get());
  }

  public static QuizNotifications_Factory create(Provider<Context> contextProvider) {
    return new QuizNotifications_Factory(contextProvider);
  }

  public static QuizNotifications newInstance(Context context) {
    return new QuizNotifications(context);
  }
}
