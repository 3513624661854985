package com.selsarix.hcyphone.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide 的入口（代替注解处理器生成的 GlideApp）：with(Context) 交给 Glide.with，
 * 返回的请求构建器本身就带 placeholder/error/fallback/fitCenter。
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
