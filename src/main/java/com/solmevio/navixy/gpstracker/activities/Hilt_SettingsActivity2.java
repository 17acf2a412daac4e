/*
 * componentManager creates the activity component on first request, double-checked so only one is
 * ever made, and generatedComponent hands that component out. The view-model factory wraps the
 * default with Hilt's.
 */
package com.solmevio.navixy.gpstracker.activities;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hilt's base of SettingsActivity2, in the form of the other Hilt_X bases. SettingsActivity2 has no
 * @Inject fields and the committed App_HiltComponents lists no injector for it, so this base
 * injects nothing: it only holds the activity's component and hands out Hilt's view-model factory,
 * which is all `by viewModels<MainViewModel>()` needs.
 */
public abstract class Hilt_SettingsActivity2 extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile lets the unlocked null check see a manager fully built by another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  Hilt_SettingsActivity2() {
    super();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The second check inside the lock stops two racing threads from each creating a manager.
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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // MainViewModel, registered by MainViewModel_HiltModules, is built by Hilt through this
    // factory; other classes go to the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
