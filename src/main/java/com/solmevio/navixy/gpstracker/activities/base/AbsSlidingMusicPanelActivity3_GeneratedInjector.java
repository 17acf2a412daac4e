/*
 * Hilt entry point installed in the activity component and tied to AbsSlidingMusicPanelActivity3;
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
    topLevelClass = AbsSlidingMusicPanelActivity3.class
)
public interface AbsSlidingMusicPanelActivity3_GeneratedInjector {
  void injectAbsSlidingMusicPanelActivity3(AbsSlidingMusicPanelActivity3 absSlidingMusicPanelActivity3);
}
