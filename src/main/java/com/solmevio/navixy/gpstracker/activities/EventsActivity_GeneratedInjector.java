/*
 * Hilt entry point installed in the activity component; its single method lets the component
 * inject dependencies into an EventsActivity instance.
 */
package com.solmevio.navixy.gpstracker.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = EventsActivity.class
)
public interface EventsActivity_GeneratedInjector {
  void injectEventsActivity(EventsActivity eventsActivity);
}
