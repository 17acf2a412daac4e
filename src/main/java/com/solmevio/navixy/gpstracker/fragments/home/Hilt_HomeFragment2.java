/*
 * Replaces AbsMainActivityFragment2's inject, so when onAttach calls inject, HomeFragment2 is
 * injected through its own generated injector, at most once per instance.
 */
package com.solmevio.navixy.gpstracker.fragments.home;

import dagger.hilt.internal.UnsafeCasts;

import com.solmevio.navixy.gpstracker.fragments.base.AbsMainActivityFragment2;

/**
 * Hilt's base of the @AndroidEntryPoint HomeFragment2, whose superclass AbsMainActivityFragment2 is an entry point
 * itself: only the injection of the subclass is its own.
 */
public abstract class Hilt_HomeFragment2 extends AbsMainActivityFragment2 {
  /**
   * Separate guard, as this override never calls the superclass's inject.
   */
  private boolean injected = false;

  Hilt_HomeFragment2(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((HomeFragment2_GeneratedInjector) generatedComponent()).injectHomeFragment2(UnsafeCasts.<HomeFragment2>unsafeCast(this));
    }
  }
}
