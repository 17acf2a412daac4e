/*
 * Hilt entry point in FragmentComponent through which the fragment component supplies the injected
 * dependencies of an AbsMainActivityFragment2; its one method takes the fragment instance to fill.
 */
package com.solmevio.navixy.gpstracker.fragments.base;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AbsMainActivityFragment2.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AbsMainActivityFragment2_GeneratedInjector {
  void injectAbsMainActivityFragment2(AbsMainActivityFragment2 absMainActivityFragment2);
}
