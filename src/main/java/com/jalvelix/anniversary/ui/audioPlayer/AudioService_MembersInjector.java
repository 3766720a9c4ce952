/*
 * Fills the exoPlayer field of an AudioService that has already been created. injectMembers pulls
 * a player from the stored provider and delegates to the static injectExoPlayer, which
 * AudioService_Factory also calls directly after construction.
 */
package com.jalvelix.anniversary.ui.audioPlayer;

import androidx.media3.exoplayer.ExoPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioService_MembersInjector implements MembersInjector<AudioService> {
  private final Provider<ExoPlayer> exoPlayerProvider;

  public AudioService_MembersInjector(Provider<ExoPlayer> exoPlayerProvider) {
    this.exoPlayerProvider = exoPlayerProvider;
  }

  public static MembersInjector<AudioService> create(Provider<ExoPlayer> exoPlayerProvider) {
    return new AudioService_MembersInjector(exoPlayerProvider);
  }

  @Override
  public void injectMembers(AudioService instance) {
    // A new value is requested from the provider on every injection, so repeated calls may assign
    // a different player depending on the binding's scope.
    injectExoPlayer(instance, exoPlayerProvider.get());
  }

  public static void injectExoPlayer(AudioService instance, ExoPlayer exoPlayer) {
    // A plain field write that replaces any earlier value; it requires the exoPlayer field to be
    // visible from this package.
    instance.exoPlayer = exoPlayer;
  }
}
