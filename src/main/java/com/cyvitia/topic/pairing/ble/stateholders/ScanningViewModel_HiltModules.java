/*
 * Registers ScanningViewModel with Hilt's view-model lookup through two map entries under the same
 * class key. BindsModule, in the ViewModelComponent, maps that key to the injected
 * ScanningViewModel. KeyModule, in the ActivityRetainedComponent, maps it to true, which puts the
 * class in the key set of view models Hilt can build.
 */
package com.cyvitia.topic.pairing.ble.stateholders;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = ScanningViewModel.class
)
public final class ScanningViewModel_HiltModules {
  /**
   * Only holds the nested modules, so it is never instantiated.
   */
  private ScanningViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Both modules must use this same LazyClassKey, because the key set and the instance map are
     * matched by class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ScanningViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ScanningViewModel scanningViewModel);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ScanningViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
