/*
 * An entry point in the activity component through which Hilt_VerificationPhoneActivity's inject()
 * fills VerificationPhoneActivity's injected members. It is reached by casting the activity's
 * component to this interface.
 */
package com.solmevio.navixy.gpstracker.activities.verification;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VerificationPhoneActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VerificationPhoneActivity_GeneratedInjector {
  void injectVerificationPhoneActivity(VerificationPhoneActivity verificationPhoneActivity);
}
