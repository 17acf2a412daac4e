/*
 * Replaces AbsMainActivityFragment2's inject, so that when onAttach calls inject,
 * TotalAlarmsFragment is injected through its own generated injector, at most once per instance.
 */
package com.solmevio.navixy.gpstracker.fragments.folder;

import dagger.hilt.internal.UnsafeCasts;

import com.solmevio.navixy.gpstracker.fragments.base.AbsMainActivityFragment2;

/**
 * Hilt's base of the @AndroidEntryPoint TotalAlarmsFragment, whose superclass AbsMainActivityFragment2 is an entry point
 * itself: only the injection of the subclass is its own.
 */
public abstract class Hilt_TotalAlarmsFragment extends AbsMainActivityFragment2 {
  /**
   * Own guard: the superclass's inject, and its flag, are bypassed because this override never
   * calls super.
   */
  private boolean injected = false;

  Hilt_TotalAlarmsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TotalAlarmsFragment_GeneratedInjector) generatedComponent()).injectTotalAlarmsFragment(UnsafeCasts.<TotalAlarmsFragment>unsafeCast(this));
    }
  }
}
