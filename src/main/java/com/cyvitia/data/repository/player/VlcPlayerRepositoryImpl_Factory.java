/*
 * Provides VlcPlayerRepositoryImpl through its no-argument constructor. create always returns one
 * shared factory held in a lazily initialised holder, while get and newInstance build a new
 * repository on every call.
 */
package com.cyvitia.data.repository.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class VlcPlayerRepositoryImpl_Factory implements Factory<VlcPlayerRepositoryImpl> {
  @Override
  public VlcPlayerRepositoryImpl get() {
    return newInstance();
  }

  public static VlcPlayerRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VlcPlayerRepositoryImpl newInstance() {
    return new VlcPlayerRepositoryImpl();
  }

  private static final class InstanceHolder {
    private static final VlcPlayerRepositoryImpl_Factory INSTANCE = new VlcPlayerRepositoryImpl_Factory();
  }
}
