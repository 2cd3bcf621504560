/*
 * Holds BlePairingViewModel's fully qualified name as a string map key. The key must keep matching
 * if the class is renamed or moved.
 */
package com.cyvitia.app.v2.viewmodel.pairing;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class BlePairingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cyvitia.app.v2.viewmodel.pairing.BlePairingViewModel";

  @KeepFieldType
  static BlePairingViewModel keepFieldType;
}
