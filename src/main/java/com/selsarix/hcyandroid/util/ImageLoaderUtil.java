/*
 * Sets up Universal Image Loader's shared instance with the default configuration on first use,
 * then displays one image. Each call gets its own placeholders and memory and disk caching.
 */
package com.selsarix.hcyandroid.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoaderUtil {

    /** Shows the picture at url, with the given images while loading, for no url and on failure. */
    public static void displayImage(Context context, ImageView imageView, String url, int loadingRes,
                                    int emptyRes, int failRes) {
        ImageLoader loader = ImageLoader.getInstance();
        // Initialises the loader only once. Using the application context keeps the shared loader
        // from holding onto an activity.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        // Built fresh on every call. With caching on, a repeated url can load from memory or disk
        // instead of the network.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingRes)
                .showImageForEmptyUri(emptyRes)
                .showImageOnFail(failRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        loader.displayImage(url, imageView, options);
    }
}
