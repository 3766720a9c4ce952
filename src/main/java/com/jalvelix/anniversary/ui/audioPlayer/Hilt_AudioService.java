/*
 * Injects AudioService's members from a service-scoped Hilt component at the start of onCreate.
 * componentManager creates the ServiceComponentManager lazily under a lock, and generatedComponent
 * reads the component through it. inject casts that component to AudioService_GeneratedInjector
 * and fills the fields, guarded by a flag so it happens once.
 */
package com.jalvelix.anniversary.ui.audioPlayer;

import androidx.annotation.CallSuper;
import androidx.lifecycle.LifecycleService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of AudioService, as Hilt's processor would write it for @AndroidEntryPoint. The
 * service's fields are injected at the start of onCreate.
 */
public abstract class Hilt_AudioService extends LifecycleService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // The volatile field lets this unlocked read see a fully built manager. The second null check
    // inside the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((AudioService_GeneratedInjector) this.generatedComponent()).injectAudioService(UnsafeCasts.<AudioService>unsafeCast(this));
    }
  }
}
