/*
 * Hilt entry point installed in the singleton component; it declares the method that injects App's
 * fields, and SingletonC implements it.
 */
package com.solmevio.navixy.gpstracker;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({SingletonComponent.class})
@OriginatingElement(
    topLevelClass = App.class
)
@GeneratedEntryPoint
public interface App_GeneratedInjector {
  void injectApp(App application);
}
