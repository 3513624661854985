package com.selsarix.hcyphone.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module; Glide's annotation processor makes GlideApp (the app's Glide entry
 * point) in this package from it.
 */
@GlideModule
public final class HcyAppGlideModule extends AppGlideModule {
}
