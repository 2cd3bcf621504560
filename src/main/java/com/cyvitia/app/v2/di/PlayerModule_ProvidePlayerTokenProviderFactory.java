/*
 * Supplies the PlayerTokenProvider made by PlayerModule.INSTANCE through one shared factory
 * object. Both get and the static method call the module again on every request, so any reuse
 * depends on the scope recorded on the class.
 */
package com.cyvitia.app.v2.di;

import com.cyvitia.domain.repository.player.PlayerTokenProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class PlayerModule_ProvidePlayerTokenProviderFactory implements Factory<PlayerTokenProvider> {
  @Override
  public PlayerTokenProvider get() {
    return providePlayerTokenProvider();
  }

  public static PlayerModule_ProvidePlayerTokenProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayerTokenProvider providePlayerTokenProvider() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // provider never reaches a caller.
    return Preconditions.checkNotNullFromProvides(PlayerModule.INSTANCE.providePlayerTokenProvider());
  }

  /**
   * The holder class is initialized on the first create call, which builds the single instance
   * once without explicit locking.
   */
  private static final class InstanceHolder {
    static final PlayerModule_ProvidePlayerTokenProviderFactory INSTANCE = new PlayerModule_ProvidePlayerTokenProviderFactory();
  }
}
