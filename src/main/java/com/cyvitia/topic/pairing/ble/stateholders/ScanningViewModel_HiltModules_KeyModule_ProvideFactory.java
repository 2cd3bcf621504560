/*
 * Supplies KeyModule's key-set entry, which is always true, as a stateless Factory that every
 * caller shares.
 */
package com.cyvitia.topic.pairing.ble.stateholders;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata(
    "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"
)
@DaggerGenerated
public final class ScanningViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result, since Factory returns Boolean.
    return provide();
  }

  /**
   * Returns the single instance. InstanceHolder loads only on the first call, so the instance is
   * created lazily and without locking.
   */
  public static ScanningViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScanningViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ScanningViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScanningViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
