/*
 * Offers KeyModule.provide as a Factory of Boolean. create returns one shared instance held in
 * InstanceHolder, and get boxes the constant true.
 */
package com.cyvitia.app.v2.viewmodel.pairing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata(
    "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"
)
@DaggerGenerated
public final class BlePairingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BlePairingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BlePairingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initializing the holder class creates the shared instance once, on first use, without explicit
   * locking.
   */
  private static final class InstanceHolder {
    static final BlePairingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BlePairingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
