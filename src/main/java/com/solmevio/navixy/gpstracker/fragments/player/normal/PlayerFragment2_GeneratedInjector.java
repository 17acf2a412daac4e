/*
 * Hilt entry point, installed in FragmentComponent, used by that component to inject dependencies
 * into a PlayerFragment2 passed to its single method.
 */
package com.solmevio.navixy.gpstracker.fragments.player.normal;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlayerFragment2.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlayerFragment2_GeneratedInjector {
  void injectPlayerFragment2(PlayerFragment2 playerFragment2);
}
