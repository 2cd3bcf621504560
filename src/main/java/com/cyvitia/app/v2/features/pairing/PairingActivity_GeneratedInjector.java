/*
 * Gives PairingActivity's activity component a method that fills the activity's fields;
 * Hilt_PairingActivity casts its component to this type.
 */
package com.cyvitia.app.v2.features.pairing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PairingActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PairingActivity_GeneratedInjector {
  void injectPairingActivity(PairingActivity pairingActivity);
}
