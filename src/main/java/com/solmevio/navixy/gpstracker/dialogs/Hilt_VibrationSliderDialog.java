/*
 * Hooks VibrationSliderDialog into Hilt through three pieces of state. componentContext is built
 * from the first attached context and kept afterwards. componentManager is made once, even across
 * threads. injected keeps a later attach from injecting again. The subclass must be
 * VibrationSliderDialog, since inject casts this to it.
 */
package com.solmevio.navixy.gpstracker.dialogs;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.fragment.app.DialogFragment;

/**
 * Hilt's base of the @AndroidEntryPoint VibrationSliderDialog, kept as source like the committed injectors: it
 * injects the fragment on attach and wraps its context so that views get the fragment component.
 */
public abstract class Hilt_VibrationSliderDialog extends DialogFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  Hilt_VibrationSliderDialog() {
    super();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Runs after super.onAttach, once the fragment has a host.
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Before attach or after detach the fragment has no context, and null is returned instead of a
    // wrapper.
    if (super.getContext() == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the supplied inflater afresh on each call, unlike getContext, which keeps one wrapper.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The check runs twice. The unlocked read skips the lock once the manager exists, and the
    // locked read keeps two threads from each making one. volatile makes the finished manager
    // visible to both.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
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
    // Set before the injector call, so a second onAttach, such as after detach and reattach, skips
    // injection.
    if (!injected) {
      injected = true;
      ((VibrationSliderDialog_GeneratedInjector) generatedComponent()).injectVibrationSliderDialog(UnsafeCasts.<VibrationSliderDialog>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models marked for Hilt come from its factory; all others go to the default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
