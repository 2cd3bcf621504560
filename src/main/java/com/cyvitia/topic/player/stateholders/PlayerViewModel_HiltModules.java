/*
 * Registers PlayerViewModel with Hilt's view-model lookup through two map entries under the same
 * class key. BindsModule, in the ViewModelComponent, maps that key to the injected
 * PlayerViewModel. KeyModule, in the ActivityRetainedComponent, maps it to true, which puts the
 * class in the key set of view models Hilt can build.
 */
package com.cyvitia.topic.player.stateholders;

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
    topLevelClass = PlayerViewModel.class
)
public final class PlayerViewModel_HiltModules {
  /**
   * Only holds the nested modules, so it is never instantiated.
   */
  private PlayerViewModel_HiltModules() {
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
    @LazyClassKey(PlayerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PlayerViewModel playerViewModel);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PlayerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
