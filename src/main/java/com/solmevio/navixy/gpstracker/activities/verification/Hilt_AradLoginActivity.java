/*
 * Gives AradLoginActivity its activity component and injection. A context-available listener calls
 * inject(), which casts the component from componentManager() to
 * AradLoginActivity_GeneratedInjector and passes this activity. The manager is created lazily with
 * a volatile double-checked lock, so every call shares one instance.
 */
package com.solmevio.navixy.gpstracker.activities.verification;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hilt's base of the @AndroidEntryPoint AradLoginActivity, kept as source like the committed injectors: it
 * injects the activity before onCreate and hands out Hilt's view-model factory.
 */
public abstract class Hilt_AradLoginActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_AradLoginActivity() {
    super();
    addOnContextAvailableListener(context -> inject());
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Guarded by injected, so a second call, whether from the listener or from a subclass, leaves
   * the existing fields alone.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AradLoginActivity_GeneratedInjector) generatedComponent()).injectAradLoginActivity(UnsafeCasts.<AradLoginActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory builds this activity's Hilt view models and passes every other class to the
    // default factory from super.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
