/*
 * Plugs a custom request manager factory into Glide and excludes no annotated modules.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import rtl2.whitelabel.utils.ImageRequestManager;

/**
 * Glide loads this class by name when it starts. It installs the app's request manager, so that
 * Glide.with(...) hands out ImageRequestManager instances, as GlideHelper expects.
 */
public final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * Glide creates this class by reflection with a Context argument, so the constructor must keep
     * that signature even though it uses nothing.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference is the factory, so every request manager Glide builds is an
        // ImageRequestManager.
        return ImageRequestManager::new;
    }
}
