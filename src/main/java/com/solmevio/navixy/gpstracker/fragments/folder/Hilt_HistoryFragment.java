/*
 * Replaces AbsMainActivityFragment2's inject, so that when onAttach calls inject, HistoryFragment
 * is injected through its own generated injector, at most once per instance.
 */
package com.solmevio.navixy.gpstracker.fragments.folder;

import dagger.hilt.internal.UnsafeCasts;

import com.solmevio.navixy.gpstracker.fragments.base.AbsMainActivityFragment2;

/**
 * Hilt's base of the @AndroidEntryPoint HistoryFragment, whose superclass AbsMainActivityFragment2 is an entry point
 * itself: only the injection of the subclass is its own.
 */
public abstract class Hilt_HistoryFragment extends AbsMainActivityFragment2 {
  /**
   * Separate from the superclass's flag, because the superclass's inject is never called from
   * here.
   */
  private boolean injected = false;

  Hilt_HistoryFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((HistoryFragment_GeneratedInjector) generatedComponent()).injectHistoryFragment(UnsafeCasts.<HistoryFragment>unsafeCast(this));
    }
  }
}
