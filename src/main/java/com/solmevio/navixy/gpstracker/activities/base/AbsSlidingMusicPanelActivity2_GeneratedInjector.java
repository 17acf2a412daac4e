/*
 * Hilt entry point installed in the activity component and tied to AbsSlidingMusicPanelActivity2;
 * calling its single method makes the component inject that activity's dependencies.
 */
package com.solmevio.navixy.gpstracker.activities.base;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = AbsSlidingMusicPanelActivity2.class
)
public interface AbsSlidingMusicPanelActivity2_GeneratedInjector {
  void injectAbsSlidingMusicPanelActivity2(AbsSlidingMusicPanelActivity2 absSlidingMusicPanelActivity2);
}
