/*
 * Names BindsModule's map key as a string. IdentifierNameString lets the shrinker rewrite this
 * string when ScanningViewModel is renamed, so lookups by class still match.
 */
package com.cyvitia.topic.pairing.ble.stateholders;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ScanningViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cyvitia.topic.pairing.ble.stateholders.ScanningViewModel";

  /**
   * Keeps ScanningViewModel's class referenced so shrinking cannot remove it.
   */
  @KeepFieldType
  static ScanningViewModel keepFieldType;
}
