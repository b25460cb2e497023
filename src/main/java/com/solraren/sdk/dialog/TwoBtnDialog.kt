/*
 * Builds a two-button dialog on the dialog_delete_account layout, with the message and both labels
 * taken from string resources (by default the account-delete and cancel strings). Each button
 * dismisses the dialog first and then runs its own callback.
 */
package com.solraren.sdk.dialog

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import com.solraren.sdk.R
import com.solraren.component.utils.ResourceUtil
import databinding.DialogDeleteAccountBinding

class TwoBtnDialog(
    context: Context,
    @StringRes messageRes: Int,
    @StringRes leftTextRes: Int = R.string.account_delete,
    @StringRes rightTextRes: Int = R.string.dialog_alert_cancel,
    onLeftClick: () -> Unit = {},
    onRightClick: () -> Unit = {},
) :
    DialogBase(context = context, resource = R.layout.dialog_delete_account, ratio = 0.8f) {

    companion object {
        /**
         * Dismisses before calling onLeftClick, so the callback runs after the dismiss call has
         * returned; the view argument is never read.
         */
        private fun handleLeftClick(
            this_: TwoBtnDialog,
            onLeftClick: () -> Unit,
            ignored: View,
        ) {
            this_.dismiss()
            onLeftClick()
        }

        private fun handleRightClick(
            this_: TwoBtnDialog,
            onRightClick: () -> Unit,
            ignored: View,
        ) {
            this_.dismiss()
            onRightClick()
        }
    }

    init {
        // getContentView returns the first child of the window's content frame, or null; when it
        // is null, no text or listeners are set and both buttons do nothing.
        getContentView()?.let { DialogDeleteAccountBinding.bind(it) }?.let { vb ->
            vb.tvContent.text = ResourceUtil.getString(messageRes)
            vb.tvExit.text = ResourceUtil.getString(leftTextRes)
            vb.tvCancel.text = ResourceUtil.getString(rightTextRes)

            // Inside this listener, this is the dialog being built, and it is passed on as this_.
            vb.tvExit.setOnClickListener { view ->
                handleLeftClick(
                    this_ = this,
                    onLeftClick = onLeftClick,
                    ignored = view,
                )
            }

            vb.tvCancel.setOnClickListener { view ->
                handleRightClick(
                    this_ = this,
                    onRightClick = onRightClick,
                    ignored = view,
                )
            }
        }

        // Closing the dialog by an outside touch or the back key does not go through either click
        // handler, so neither callback runs.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }
}
