/*
 * Hilt entry point, installed in FragmentComponent, that the fragment component uses to inject
 * dependencies into a VibrationSliderDialog; the single method receives the instance to fill.
 */
package com.solmevio.navixy.gpstracker.dialogs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VibrationSliderDialog.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VibrationSliderDialog_GeneratedInjector {
  void injectVibrationSliderDialog(VibrationSliderDialog vibrationSliderDialog);
}
