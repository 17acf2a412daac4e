/*
 * Hilt entry point installed in the activity component and tied to LiveBarcodeScanningActivity;
 * calling its single method makes the component inject that activity's dependencies.
 */
package com.solmevio.navixy.gpstracker.activities.deviceadd;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = LiveBarcodeScanningActivity.class
)
public interface LiveBarcodeScanningActivity_GeneratedInjector {
  void injectLiveBarcodeScanningActivity(LiveBarcodeScanningActivity liveBarcodeScanningActivity);
}
