/*
 * Base Android Service for XmppService that lazily creates a ServiceComponentManager and uses its
 * component to inject XmppService's fields. The onCreate method injects before calling
 * super.onCreate, so the dependencies are set before any code that runs after the super call. The
 * component manager is built once, using double-checked locking on a private lock object.
 */
package com.britetro.bizcrum.chat.xmpp;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_XmppService extends Service implements GeneratedComponentManagerHolder {
  /**
   * The volatile modifier lets the unlocked first check in componentManager see a fully built
   * manager created by another thread.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_XmppService() {
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @CallSuper
  @Override
  public void onCreate() {
    injectIfNecessary();
    super.onCreate();
  }

  /**
   * The flag is set before injecting, so a repeated call does nothing, including one made while
   * injection is still running.
   */
  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((XmppService_GeneratedInjector) generatedComponent()).injectXmppService(UnsafeCasts.<XmppService>unsafeCast(this));
    }
  }
}
