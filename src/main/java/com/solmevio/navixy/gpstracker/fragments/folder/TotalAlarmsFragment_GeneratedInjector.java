/*
 * Hilt entry point, installed in FragmentComponent, that the fragment component uses to inject
 * dependencies into a TotalAlarmsFragment passed to its single method.
 */
package com.solmevio.navixy.gpstracker.fragments.folder;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TotalAlarmsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TotalAlarmsFragment_GeneratedInjector {
  void injectTotalAlarmsFragment(TotalAlarmsFragment totalAlarmsFragment);
}
