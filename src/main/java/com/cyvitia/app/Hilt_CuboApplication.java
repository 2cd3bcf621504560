/*
 * Base Application that holds the singleton component and injects the application into it before
 * the rest of Application.onCreate runs. The component manager is given a supplier that builds the
 * singleton component for this application. Both inject and generatedComponent reach the component
 * through that manager.
 */
package com.cyvitia.app;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CuboApplication extends Application implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
     @Override
     public Object get() {
       // Passes this application to ApplicationContextModule so application-context bindings
       // resolve to this instance.
       return DaggerCuboApplication_HiltComponents_SingletonC.builder()
           .applicationContextModule(new ApplicationContextModule(Hilt_CuboApplication.this))
           .build();
     }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  private boolean injected = false;

  protected void inject() {
    // The flag makes inject a no-op after the first call, so the fields are injected only once
    // even if inject is called again.
    if (!injected) {
      injected = true;
      ((CuboApplication_GeneratedInjector) generatedComponent()).injectCuboApplication(UnsafeCasts.<CuboApplication>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injecting before super.onCreate means the fields are already set when a subclass's onCreate
    // continues after calling this method, which CallSuper requires it to do.
    inject();
    super.onCreate();
  }
}
