/*
 * A context-available listener added in the constructor calls inject, so
 * AbsSlidingMusicPanelActivity2 is injected at the start of onCreate, once. inject reaches the
 * component through componentManager, which creates the activity's manager lazily under a lock.
 * The overridden view-model factory lets the subclass's by viewModels get Hilt-built view models.
 */
package com.solmevio.navixy.gpstracker.activities.base;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hilt's base of the @AndroidEntryPoint AbsSlidingMusicPanelActivity2, kept as source like the committed injectors: it
 * injects the activity before onCreate and hands out Hilt's view-model factory.
 */
public abstract class Hilt_AbsSlidingMusicPanelActivity2 extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile lets a thread that sees a non-null manager outside the lock also see it fully built.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_AbsSlidingMusicPanelActivity2() {
    super();
    // Context arrives at the start of onCreate, before subclass code that follows super.onCreate,
    // so injected fields are ready there.
    addOnContextAvailableListener(context -> inject());
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The repeated null check inside the lock keeps two threads from both creating a manager.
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

  protected void inject() {
    // The flag makes injection happen at most once per instance.
    if (!injected) {
      injected = true;
      ((AbsSlidingMusicPanelActivity2_GeneratedInjector) generatedComponent()).injectAbsSlidingMusicPanelActivity2(UnsafeCasts.<AbsSlidingMusicPanelActivity2>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt builds view models listed in its key set, and the default factory handles all other
    // classes.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
