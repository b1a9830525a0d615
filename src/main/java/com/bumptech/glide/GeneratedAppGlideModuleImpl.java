package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.renrito.glide.RenritoImageLoader;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide looks up by name to find the app's AppGlideModule (Glide's annotation processor
 * normally writes it); it hands Glide's setup to RenritoImageLoader.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final RenritoImageLoader appGlideModule = new RenritoImageLoader();

    GeneratedAppGlideModuleImpl(Context context) {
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
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
