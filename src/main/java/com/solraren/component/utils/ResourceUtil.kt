package com.solraren.component.utils

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.solraren.component.BasicApplication

/**
 * Evaluated once, on first use of this file, so BasicApplication.app() must already be available
 * by then.
 */
val app = BasicApplication.app()
val isDebugEnabled = BasicApplication.isDebug()

fun getColorValue(colorResId: Int): Int {
    return ContextCompat.getColor(app, colorResId)
}

/**
 * Returns the resolved color value, just like getColorValue.
 */
fun getColorRes(@ColorRes resourceColorId: Int): Int {
    return ContextCompat.getColor(app, resourceColorId)
}

fun getDimension2(@DimenRes dimeId: Int): Float {
    return app.resources.getDimension(dimeId)
}

fun getDrawable(@DrawableRes iconResId: Int): Drawable? {
    return ContextCompat.getDrawable(app, iconResId)
}


fun getString2(@StringRes resId: Int): String {
    return app.applicationContext.getString(resId)
}


fun getFormattedString(@StringRes resId: Int, replaceInf: Any): String {
    val formatResId = app.getString(resId)
    // String.format uses the default locale for numbers.
    return String.format(formatResId, replaceInf)
}
