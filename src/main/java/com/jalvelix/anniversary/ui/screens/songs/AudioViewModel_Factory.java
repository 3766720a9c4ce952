/*
 * Builds AudioViewModel objects for Dagger from providers of an ExoPlayer, an Android Context, a
 * coroutine dispatcher and the song list use case. The constructor and create only store the
 * providers. get() takes one value from each and passes them to newInstance, which invokes the
 * view model constructor.
 */
package com.jalvelix.anniversary.ui.screens.songs;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import com.jalvelix.anniversary.ui.usecases.GetSongListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AudioViewModel_Factory implements Factory<AudioViewModel> {
  private final Provider<ExoPlayer> exoPlayerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<GetSongListUseCase> getSongListUseCaseProvider;

  public AudioViewModel_Factory(Provider<ExoPlayer> exoPlayerProvider,
      Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetSongListUseCase> getSongListUseCaseProvider) {
    this.exoPlayerProvider = exoPlayerProvider;
    this.contextProvider = contextProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getSongListUseCaseProvider = getSongListUseCaseProvider;
  }

  /**
   * Each call reads all four providers once and returns a new AudioViewModel. Whether two view
   * models share one ExoPlayer depends on how that provider is bound.
   */
  @Override
  public AudioViewModel get() {
    return newInstance(exoPlayerProvider.get(), contextProvider.get(), defaultDispatcherProvider.get(), getSongListUseCaseProvider.get());
  }

  public static AudioViewModel_Factory create(Provider<ExoPlayer> exoPlayerProvider,
      Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetSongListUseCase> getSongListUseCaseProvider) {
    return new AudioViewModel_Factory(exoPlayerProvider, contextProvider, defaultDispatcherProvider, getSongListUseCaseProvider);
  }

  /**
   * Takes its arguments in the view model constructor's order and does not use the providers at
   * all.
   */
  public static AudioViewModel newInstance(ExoPlayer exoPlayer, Context context,
      CoroutineDispatcher defaultDispatcher, GetSongListUseCase getSongListUseCase) {
    return new AudioViewModel(exoPlayer, context, defaultDispatcher, getSongListUseCase);
  }
}
