/*
 * Builds SingleTrackViewModel from an ExoPlayer and a Context supplied by providers. The
 * constructor and create() only store the providers; get() resolves both and passes them to
 * newInstance, which invokes the view model's constructor.
 */
package com.jalvelix.anniversary.ui.audioPlayer;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleTrackViewModel_Factory implements Factory<SingleTrackViewModel> {
  private final Provider<ExoPlayer> exoPlayerProvider;

  private final Provider<Context> contextProvider;

  public SingleTrackViewModel_Factory(Provider<ExoPlayer> exoPlayerProvider,
      Provider<Context> contextProvider) {
    this.exoPlayerProvider = exoPlayerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SingleTrackViewModel get() {
    // Every call creates a new view model, with the player resolved before the Context to match
    // the constructor's parameter order.
    return newInstance(exoPlayerProvider.get(), contextProvider.get());
  }

  public static SingleTrackViewModel_Factory create(Provider<ExoPlayer> exoPlayerProvider,
      Provider<Context> contextProvider) {
    return new SingleTrackViewModel_Factory(exoPlayerProvider, contextProvider);
  }

  public static SingleTrackViewModel newInstance(ExoPlayer exoPlayer, Context context) {
    // Forwards both arguments as given, with no null checks.
    return new SingleTrackViewModel(exoPlayer, context);
  }
}
