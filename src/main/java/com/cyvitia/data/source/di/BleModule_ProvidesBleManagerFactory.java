/*
 * Supplies BleManager to the dependency graph through BleModule's providesBleManager, using the
 * Context from contextProvider. create wraps a Context provider in a factory. get reads that
 * provider and builds the manager through the static providesBleManager, which rejects a null
 * result.
 */
package com.cyvitia.data.source.di;

import android.content.Context;

import com.cyvitia.data.source.remote.ble.BleManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton-scoped: the component caches the first BleManager built from the application context.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BleModule_ProvidesBleManagerFactory implements Factory<BleManager> {
  private final Provider<Context> contextProvider;

  private BleModule_ProvidesBleManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BleManager get() {
    // Reads the context provider on every call, then delegates to the static builder.
    return providesBleManager(contextProvider.get());
  }

  public static BleModule_ProvidesBleManagerFactory create(Provider<Context> contextProvider) {
    return new BleModule_ProvidesBleManagerFactory(contextProvider);
  }

  public static BleManager providesBleManager(Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive null here.
    return Preconditions.checkNotNullFromProvides(BleModule.INSTANCE.providesBleManager(context));
  }
}
