// Glide's generated entry point for the app's @GlideModule (Glide's annotation processor is not in the build): hands Glide CuboAppGlideModule.
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;
import com.cyvitia.app.base.CuboAppGlideModule;

import java.util.Collections;
import java.util.Set;

@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Glide's calls on this module all go to this one instance.
     */
    private final CuboAppGlideModule appGlideModule;

    /**
     * The context is not used; the module is built with no arguments.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new CuboAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Whether Glide also reads modules from the manifest is left to the app's module.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // Glide leaves this library module out, so none of its registrations are applied through
        // it.
        return Collections.singleton(OkHttpLibraryGlideModule.class);
    }
}
