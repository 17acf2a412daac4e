/*
 * Replaces the inherited inject, so onAttach injects AlarmsFragment through its own generated
 * injector, at most once per instance.
 */
package com.solmevio.navixy.gpstracker.fragments.folder;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base of the @AndroidEntryPoint AlarmsFragment, whose superclass BaseFragment is an entry point
 * itself: only the injection of the subclass is its own.
 */
public abstract class Hilt_AlarmsFragment extends BaseFragment {
  /**
   * Own flag, since the superclass's inject, with its flag, is replaced rather than called.
   */
  private boolean injected = false;

  Hilt_AlarmsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AlarmsFragment_GeneratedInjector) generatedComponent()).injectAlarmsFragment(UnsafeCasts.<AlarmsFragment>unsafeCast(this));
    }
  }
}
