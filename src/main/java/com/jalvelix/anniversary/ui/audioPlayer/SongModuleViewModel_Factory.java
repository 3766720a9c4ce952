/*
 * Builds SongModuleViewModel from four providers: an ExoPlayer, a Context, a CoroutineDispatcher
 * and a GetSongListUseCase. The constructor and create() only keep the providers, so nothing is
 * resolved before get() is called. get() pulls one value from each provider in constructor order
 * and hands them to newInstance, which calls the view model's constructor. newInstance can also be
 * used directly with dependencies built by hand.
 */
package com.jalvelix.anniversary.ui.audioPlayer;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import com.jalvelix.anniversary.ui.usecases.GetSongListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SongModuleViewModel_Factory implements Factory<SongModuleViewModel> {
  private final Provider<ExoPlayer> exoPlayerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Which dispatcher arrives here is decided by the binding that supplies this provider, not by
   * this factory.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<GetSongListUseCase> getSongListUseCaseProvider;

  public SongModuleViewModel_Factory(Provider<ExoPlayer> exoPlayerProvider,
      Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetSongListUseCase> getSongListUseCaseProvider) {
    this.exoPlayerProvider = exoPlayerProvider;
    this.contextProvider = contextProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getSongListUseCaseProvider = getSongListUseCaseProvider;
  }

  @Override
  public SongModuleViewModel get() {
    // Each call creates a new view model and queries all four providers again; sharing of the
    // player, dispatcher or use case between view models depends only on the scopes of their
    // bindings.
    return newInstance(exoPlayerProvider.get(), contextProvider.get(), defaultDispatcherProvider.get(), getSongListUseCaseProvider.get());
  }

  public static SongModuleViewModel_Factory create(Provider<ExoPlayer> exoPlayerProvider,
      Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetSongListUseCase> getSongListUseCaseProvider) {
    // Static equivalent of the constructor; it does not check its arguments, so a missing provider
    // fails only when get() is called.
    return new SongModuleViewModel_Factory(exoPlayerProvider, contextProvider, defaultDispatcherProvider, getSongListUseCaseProvider);
  }

  public static SongModuleViewModel newInstance(ExoPlayer exoPlayer, Context context,
      CoroutineDispatcher defaultDispatcher, GetSongListUseCase getSongListUseCase) {
    // Arguments are passed through unchanged, so tests or other callers can supply their own
    // dispatcher or use case here.
    return new SongModuleViewModel(exoPlayer, context, defaultDispatcher, getSongListUseCase);
  }
}
