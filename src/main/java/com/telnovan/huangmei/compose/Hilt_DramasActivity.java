/*
 * Base activity that gives DramasActivity its dependency injection. The constructor registers a
 * context-available listener, which calls injectIfNeeded. That method asks getComponentManager for
 * the activity component, casts it to DramasActivity_GeneratedInjector and injects the activity.
 * The component manager is built lazily and shared through a volatile field, and the injected flag
 * limits injection to one pass per instance. The default view model factory is wrapped so view
 * models can come from the component.
 */
package com.telnovan.huangmei.compose;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DramasActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * The listener has to be added before onCreate, because ComponentActivity signals context
   * availability from inside its onCreate. As a result, the subclass's injected fields are already
   * set by the time its super.onCreate call returns.
   */
  Hilt_DramasActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
      }
    });
  }

  public final ActivityComponentManager getComponentManager() {
    // This is double-checked locking: the unlocked read skips the lock once the manager exists,
    // and the second check inside the lock stops two threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before inject runs, so a re-entrant call made during injection does not
      // inject a second time.
      injected = true;
      ((DramasActivity_GeneratedInjector) generatedComponent()).inject(
          UnsafeCasts.<DramasActivity>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback, used for any view model that the
    // component does not provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
