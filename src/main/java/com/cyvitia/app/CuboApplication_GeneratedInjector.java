/*
 * Declares the injection method that the singleton component implements, so the application object
 * gets its fields filled by one call that passes it in.
 */
package com.cyvitia.app;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = CuboApplication.class
)
public interface CuboApplication_GeneratedInjector {
  void injectCuboApplication(CuboApplication cuboApplication);
}
