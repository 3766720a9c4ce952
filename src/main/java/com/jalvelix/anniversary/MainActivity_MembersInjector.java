/*
 * Fills the quizNotifications field of a MainActivity from a Provider. The constructor or create
 * only stores the provider; injectMembers then takes a QuizNotifications from it and passes the
 * value to the static injectQuizNotifications, which assigns the field directly.
 */
package com.jalvelix.anniversary;

import com.jalvelix.anniversary.ui.screens.quiz.QuizNotifications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<QuizNotifications> quizNotificationsProvider;

    public MainActivity_MembersInjector(Provider<QuizNotifications> quizNotificationsProvider) {
        this.quizNotificationsProvider = quizNotificationsProvider;
    }

    public static MembersInjector<MainActivity> create(
            Provider<QuizNotifications> quizNotificationsProvider) {
        return new MainActivity_MembersInjector(quizNotificationsProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // get() runs on each injection rather than at construction, so every call receives
        // whatever the provider supplies at that moment.
        injectQuizNotifications(instance, quizNotificationsProvider.get());
    }

    public static void injectQuizNotifications(MainActivity instance,
                                               QuizNotifications quizNotifications) {
        instance.quizNotifications = quizNotifications;
    }
}
