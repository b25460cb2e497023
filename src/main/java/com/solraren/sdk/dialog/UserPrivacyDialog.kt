/*
 * Shows a privacy consent dialog whose text is joined from five string resources, with the
 * user-agreement and privacy-policy phrases made clickable through PrivacyClickSpan. Each span
 * gets its link from AgreementLinks and calls the shared clickSpan callback. Agreeing logs, saves
 * bf_sp_user_privacy as true in SpHelper, dismisses the dialog and then calls ok; exiting ends the
 * process. Outside touches and the back key cannot cancel the dialog, so the user has to pick one
 * of the two buttons.
 */
package com.solraren.sdk.dialog

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.solraren.component.BayesLog
import com.solraren.sdk.R
import com.solraren.component.utils.ResourceUtil
import com.solraren.component.utils.SpHelper
import databinding.DialogUserPrivacyBinding
import span.PrivacyClickSpan
import kotlin.system.exitProcess

class UserPrivacyDialog(
    context: Context,
    clickSpan: (type: String) -> Unit,
    ok: () -> Unit = { },
) : DialogBase(context, R.layout.dialog_user_privacy, ratio = 0.8f) {

    companion object {
        private fun handleAgreeClick(
            this_: UserPrivacyDialog,
            ok: () -> Unit,
            @Suppress("UNUSED_PARAMETER") view: View,
        ) {
            BayesLog.debug("bayes_log", "bf_sp_user_privacy=true")
            // The flag is stored before dismissing, so it is already saved when ok runs.
            SpHelper.put("bf_sp_user_privacy", true)
            this_.dismiss()
            ok()
        }

        private fun exitApp(@Suppress("UNUSED_PARAMETER") view: View) {
            // Ends the process at once with status 0, without dismissing the dialog or saving any
            // flag.
            exitProcess(0)
        }
    }

    init {
        val contentTxt = ResourceUtil.getString(R.string.dialog_privacy_content)
        val userInfTxt = ResourceUtil.getString(R.string.dialog_privacy_userInf)
        val andTxt = ResourceUtil.getString(R.string.dialog_privacy_and)
        val privacyInfTxt = ResourceUtil.getString(R.string.dialog_privacy_privacyInf)
        val endTxt = ResourceUtil.getString(R.string.dialog_privacy_end)

        // The span covers 0 to it.length, which is the whole phrase; with INCLUSIVE_EXCLUSIVE,
        // text inserted at its start would join the span but text added at its end would not.
        val userInfSpan = SpannableString(userInfTxt).also {
            it.setSpan(
                PrivacyClickSpan(
                    AgreementLinks.userAgreement(),
                    clickSpan
                ), 0, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        val privacyInfSpan = SpannableString(privacyInfTxt).also {
            it.setSpan(
                PrivacyClickSpan(
                    AgreementLinks.privacyPolicy(),
                    clickSpan
                ), 0, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        getContentView()?.let { DialogUserPrivacyBinding.bind(it) }?.let { vb ->
            val tvInfo: TextView = vb.tvInfo
            // The pieces are appended in order (content, user agreement, and, privacy policy, end)
            // to build the full sentence.
            tvInfo.append(contentTxt)
            tvInfo.append(userInfSpan)
            tvInfo.append(andTxt)
            tvInfo.append(privacyInfSpan)
            tvInfo.append(endTxt)
            // Lets the TextView pass taps to the clickable spans; without it the links show but do
            // not react.
            tvInfo.movementMethod = LinkMovementMethod.getInstance()
            vb.tvExit.setOnClickListener { view -> exitApp(view) }
            vb.tvAgree.setOnClickListener { view -> handleAgreeClick(this, ok, view) }
        }

        // Not cancelable, so dismissal only happens through the agree handler.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
