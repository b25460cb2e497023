/*
 * Defines a loading dialog built on the shared base dialog that stays open when the user taps
 * outside it.
 */
package com.solraren.imgmeta.ui.composition

import android.content.Context
import com.solraren.component.dialog.BaseDialog
import com.solraren.imgmeta.R

/**
 * Loading dialog.
 */
class LoadingDialog(context: Context) : BaseDialog(context, R.layout.dialog_loading, 0.5f) {
    init {
        setCanceledOnTouchOutside(false)
    }
}
