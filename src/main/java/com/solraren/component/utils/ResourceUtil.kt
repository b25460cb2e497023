/*
 * Gives app-wide access to resources through the Application from BaseApplication.getApp(), so
 * callers need no Context; every lookup reads that application afresh.
 */
package com.solraren.component.utils

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.solraren.sdk.base.BaseApplication

object ResourceUtil {
    /**
     * Read on each use, so the application must already be created by then.
     */
    fun getContext(): BaseApplication = BaseApplication.getApp()

    /**
     * Both build-type checks read BaseApplication.DEBUG; release means that flag is false.
     */
    fun isDebug() = BaseApplication.DEBUG

    fun isReleaseBuildType() = !isDebug()

    fun getColor(colorResId: Int): Int {
        return ContextCompat.getColor(getContext(), colorResId)
    }

    /**
     * Returns the resolved color value, just like getColor.
     */
    fun getColorRes(@ColorRes resourceColorId: Int): Int {
        return ContextCompat.getColor(getContext(), resourceColorId)
    }

    /**
     * Returns the dimension in pixels as a Float, without rounding to an int.
     */
    fun getDimension2(@DimenRes dimeId: Int): Float {
        return getContext().resources.getDimension(dimeId)
    }

    fun getDrawable(@DrawableRes iconResId: Int): Drawable? {
        return ContextCompat.getDrawable(getContext(), iconResId)
    }


    @JvmStatic
    fun getString(@StringRes resId: Int): String {
        return getContext().applicationContext.getString(resId)
    }


    /**
     * Formats the string resource as a template with one argument in the default locale, so a
     * template "%d items" with 3 gives "3 items".
     */
    fun getFormattedString(@StringRes resId: Int, replaceInf: Any): String {
        val formatResId = getContext().getString(resId)
        return String.format(formatResId, replaceInf)
    }
}
