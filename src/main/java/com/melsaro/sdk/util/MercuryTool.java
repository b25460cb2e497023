/*
 * Static helpers for default video options and Glide image loading; both loaders take the context
 * from BYUtil.getCtx() rather than from the view, and catch any Throwable by printing its stack
 * trace.
 */
package com.melsaro.sdk.util;

import android.widget.ImageView;

import androidx.annotation.Keep;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solraren.sdk.basic.util.BYUtil;
import com.melsaro.sdk.core.config.VideoOption;

@Keep
public class MercuryTool {

    /**
     * Returns a new builder on each call, with auto-play policy 1 and muted auto-play, so callers
     * can change other options before building.
     */
    public static VideoOption.Builder getDefaultVideoBuilder() {
        return new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true)
                ;
    }

    /**
     * 加载网图，带占位图和失败图
     *
     * @param url        图片地址
     * @param imageView  目标控件
     * @param defResId   占位图资源
     * @param errorResId 失败图资源
     */
    public static void renderGlideWithOption(String url, ImageView imageView, int defResId, int errorResId) {
        try{
            // The placeholder shows while loading, and the error image replaces it if the request
            // fails.
            Glide.with(BYUtil.getCtx())
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(defResId)
                            .error(errorResId))
                    .into(imageView);
        }catch (Throwable t){
            t.printStackTrace();
        }
    }

    /**
     * 加载网图
     *
     * @param url       图片地址
     * @param imageView 目标控件
     */
    public static void renderNetImg(String url, ImageView imageView) {
        try{
            Glide.with(BYUtil.getCtx())
                    .load(url)
                    .into(imageView);
        }catch (Throwable t){
            // Failures are only logged, so the view keeps whatever image it already had.
            t.printStackTrace();
        }
    }


}
