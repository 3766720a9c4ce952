/*
 * Creates AudioServiceConnection objects from a Context provider, resolving the Context only when
 * get() runs and forwarding it to newInstance.
 */
package com.jalvelix.anniversary.ui.audioPlayer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioServiceConnection_Factory implements Factory<AudioServiceConnection> {
  private final Provider<Context> contextProvider;

  public AudioServiceConnection_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioServiceConnection get() {
    // Each call builds a new connection and fetches the Context afresh, so no connection is reused
    // between calls.
    return newInstance(contextProvider.get());
  }

  public static AudioServiceConnection_Factory create(Provider<Context> contextProvider) {
    return new AudioServiceConnection_Factory(contextProvider);
  }

  public static AudioServiceConnection newInstance(Context context) {
    return new AudioServiceConnection(context);
  }
}
