/*
 * Empty AppGlideModule tagged @GlideModule, so Glide's annotation processor generates the app's
 * Glide API with default settings.
 */
package com.telnovan.huangmei.framework;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class HmmGlideModule extends AppGlideModule {
}
