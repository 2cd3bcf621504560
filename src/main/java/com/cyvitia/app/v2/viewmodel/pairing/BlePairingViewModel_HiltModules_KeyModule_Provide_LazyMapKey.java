/*
 * Stores BlePairingViewModel's fully qualified name as the string key, plus a typed field that
 * keeps a reference to that class.
 */
package com.cyvitia.app.v2.viewmodel.pairing;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class BlePairingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cyvitia.app.v2.viewmodel.pairing.BlePairingViewModel";

  @KeepFieldType
  static BlePairingViewModel keepFieldType;
}
