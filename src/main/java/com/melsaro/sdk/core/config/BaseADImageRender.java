/*
 * Adapts Glide's RequestListener for ad images so that every renderer handles load results the
 * same way. A failed load is turned into an ad error and sent through AdController to the stored
 * listener. A successful load is handed to the subclass's resourceLoaded, and its boolean result
 * goes back to Glide.
 */
package com.melsaro.sdk.core.config;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.melsaro.sdk.core.AdController;
import com.melsaro.sdk.core.BaseAdErrorListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melsaro.sdk.util.ADError;

/**
 * 基础图片渲染类, 统一回调处理
 */
public abstract class BaseADImageRender implements RequestListener<Drawable> {

    public BaseAdErrorListener errorListener;
    public Activity mActivity;

    public BaseADImageRender(Activity activity, BaseAdErrorListener listener) {
        errorListener = listener;
        mActivity = activity;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The error is always built from the same fixed code, whatever GlideException carries, and
        // is reported against the stored activity.
        AdController.handleAdError(mActivity, ADError.parseErr(301),
                errorListener);
        // Returning false lets Glide continue its normal failure handling on the target after the
        // ad error has been reported.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // False here lets Glide set the drawable on its target itself; true would tell Glide the
        // subclass already handled it.
        return resourceLoaded(resource);
    }

    /**
     * 图片资源加载完成时回调
     */
    public abstract boolean resourceLoaded(Drawable resource);
}
