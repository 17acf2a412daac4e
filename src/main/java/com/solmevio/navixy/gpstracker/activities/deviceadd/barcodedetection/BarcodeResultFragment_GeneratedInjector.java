/*
 * Hilt entry point installed in the fragment component and tied to BarcodeResultFragment; calling
 * its single method makes the component inject that fragment's dependencies.
 */
package com.solmevio.navixy.gpstracker.activities.deviceadd.barcodedetection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = BarcodeResultFragment.class
)
public interface BarcodeResultFragment_GeneratedInjector {
  void injectBarcodeResultFragment(BarcodeResultFragment barcodeResultFragment);
}
