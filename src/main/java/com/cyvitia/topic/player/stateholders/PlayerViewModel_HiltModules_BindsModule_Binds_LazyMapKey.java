/*
 * Names BindsModule's map key as a string. IdentifierNameString lets the shrinker rewrite it when
 * PlayerViewModel is renamed, so lookups by class still match.
 */
package com.cyvitia.topic.player.stateholders;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class PlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cyvitia.topic.player.stateholders.PlayerViewModel";

  /**
   * Keeps PlayerViewModel's class referenced so shrinking cannot remove it.
   */
  @KeepFieldType
  static PlayerViewModel keepFieldType;
}
