/*
 * Names KeyModule's map key as a string. The shrinker rewrites it along with the class name, so
 * this key keeps matching BindsModule's key for ScanningViewModel.
 */
package com.cyvitia.topic.pairing.ble.stateholders;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ScanningViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cyvitia.topic.pairing.ble.stateholders.ScanningViewModel";

  /**
   * Field's type keeps ScanningViewModel from being stripped during shrinking.
   */
  @KeepFieldType
  static ScanningViewModel keepFieldType;
}
