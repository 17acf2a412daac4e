/*
 * Hilt entry point installed in the activity component; its single method lets the component
 * inject dependencies into a HistoryActivity instance.
 */
package com.solmevio.navixy.gpstracker.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = HistoryActivity.class
)
public interface HistoryActivity_GeneratedInjector {
  void injectHistoryActivity(HistoryActivity historyActivity);
}
