/*
 * Builds AudioService in two steps: the no-argument constructor runs first, then an ExoPlayer is
 * written into the instance through AudioService_MembersInjector.
 */
package com.jalvelix.anniversary.ui.audioPlayer;

import androidx.media3.exoplayer.ExoPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioService_Factory implements Factory<AudioService> {
  private final Provider<ExoPlayer> exoPlayerProvider;

  public AudioService_Factory(Provider<ExoPlayer> exoPlayerProvider) {
    this.exoPlayerProvider = exoPlayerProvider;
  }

  @Override
  public AudioService get() {
    AudioService instance = newInstance();
    // The player is injected after construction, so the AudioService constructor cannot rely on
    // exoPlayer having been assigned by injection.
    AudioService_MembersInjector.injectExoPlayer(instance, exoPlayerProvider.get());
    return instance;
  }

  public static AudioService_Factory create(Provider<ExoPlayer> exoPlayerProvider) {
    return new AudioService_Factory(exoPlayerProvider);
  }

  public static AudioService newInstance() {
    return new AudioService();
  }
}
