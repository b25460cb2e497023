/*
 * Shows the user agreement and privacy notice as a modal that only its two buttons can close. The
 * text is built from string resources with two clickable links, each a ClickSpan given its URL and
 * the clickSpan callback. Agreeing records a consent flag through SpHelper and then runs ok, while
 * declining ends the process.
 */
package com.solraren.component.dialog

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.solraren.component.BayesLog
import com.solraren.component.R
import com.solraren.component.utils.ResourceUtil
import com.solraren.component.utils.SpHelper
import kotlin.system.exitProcess

/**
 * 查看用户协议和隐私说明，在点击“同意”后关闭
 */
class UserPrivacyDialog(
    context: Context,
    clickSpan: (String) -> Unit,
    ok: () -> Unit = {},
) : BaseDialog(
    context,
    R.layout.dialog_user_privacy,
    0.8f
) {
    init {
        val content = ResourceUtil.getString(R.string.dialog_privacy_content)
        val userInfTxt = ResourceUtil.getString(R.string.dialog_privacy_userInf)
        val andTxt = ResourceUtil.getString(R.string.dialog_privacy_and)
        val privacyInfTxt = ResourceUtil.getString(R.string.dialog_privacy_privacyInf)
        val endTxt = ResourceUtil.getString(R.string.dialog_privacy_end)

        val userInfo = SpannableString(userInfTxt)
        // The span covers the whole link text; the privacy link below gets the same treatment.
        userInfo.setSpan(ClickSpan(SpanStyle.getUserAgreementUrl(), clickSpan), 0, userInfTxt.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val privacyInfo = SpannableString(privacyInfTxt)
        privacyInfo.setSpan(ClickSpan(SpanStyle.getPrivacyPolicyUrl(), clickSpan), 0, privacyInfTxt.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Views come from the layout handed to BaseDialog. Any lookup that returns null is skipped
        // by the ?. chain, leaving that part unset.
        val dupView = window?.decorView
        dupView?.findViewById<TextView>(R.id.tv_dup_content)?.apply {
            append(content)
            append(userInfo)
            append(andTxt)
            append(privacyInfo)
            append(endTxt)
            // Without LinkMovementMethod the spans would render but ignore taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        dupView?.findViewById<TextView>(R.id.tv_dup_no)?.setOnClickListener { exitProcess(0) }
        // The flag is written first, then the dialog closes and ok runs.
        dupView?.findViewById<TextView>(R.id.tv_dup_yes)?.setOnClickListener {
            BayesLog.debug("bayes_log", "bf_sp_user_privacy=true")
            SpHelper.put("bf_sp_user_privacy", true)
            dismiss()
            ok()
        }
        // Back presses and outside touches cannot close it, so the user must choose yes or no.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
