/*
 * Names KeyModule's map key as a string. The shrinker rewrites it along with the class name, so
 * this key keeps matching BindsModule's key for PlayerViewModel.
 */
package com.cyvitia.topic.player.stateholders;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class PlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cyvitia.topic.player.stateholders.PlayerViewModel";

  /**
   * Field's type keeps PlayerViewModel from being stripped during shrinking.
   */
  @KeepFieldType
  static PlayerViewModel keepFieldType;
}
