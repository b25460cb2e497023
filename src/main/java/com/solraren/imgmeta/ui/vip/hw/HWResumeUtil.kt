/*
 * Restores earlier purchases through the HMS in-app purchase client and reports each owned
 * purchase to the app server. resumeHWPurchase checks login, may show a progress dialog, and
 * clears the shared HWConfig counters. Once support is confirmed, it starts owned-purchase queries
 * for three price types. Each query ends by passing one outcome value to the allComplete callback,
 * which sums the values in HWConfig and, after the third call, chooses the message shown.
 * resetConfig has to run before the queries, because the counters stay in the singleton between
 * runs.
 */
package com.solraren.imgmeta.ui.vip.hw

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.solraren.component.BayesLog
import com.solraren.component.activity.eventbus.PageMessenger
import com.solraren.component.dialog.BaseDialog
import com.solraren.component.utils.ResourceUtil
import com.solraren.imgmeta.R
import com.solraren.imgmeta.net.RequestPayManager
import com.solraren.imgmeta.util.image.isLoggedIn
import com.solraren.imgmeta.util.image.sendUmengEvent
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.gson.Gson
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.OwnedPurchasesResult

import analytics.VipEvents

object HWResumeUtil {
    /**
     * These values are sent as OwnedPurchasesReq.priceType and also serve as keys of the HWConfig
     * per-type maps.
     */
    const val TYPE_CONSUMABLE = 0
    const val TYPE_NON_CONSUMABLE = 1
    const val TYPE_SUBSCRIPTION = 2

    fun resumeHWPurchase(
        messenger: PageMessenger?,
        activity: FragmentActivity,
        isAuto: Boolean,
        showLoginCallBack: () -> Unit = {}
    ) {
        // Without login, auto mode returns silently and a manual tap asks the caller to show
        // login; neither path runs a query.
        if (!isLoggedIn()) {
            if (isAuto) {
                BayesLog.debug("bayes_log_pay", "[resumeHWPurchase] not login ,isAuto mode return")
            } else {
                showLoginCallBack.invoke()
                return
            }
            return
        }

        reportResumeClick(activity)
        // Only a manual restore shows the dialog; in auto mode dialog is null, so nothing appears
        // on screen, but the success event can still be posted.
        val dialog = if (!isAuto) {
            ResumeAlertDialog(activity).apply {
                show()
            }
        } else {
            null
        }
        resetConfig()
        BayesLog.info("bayes_log_pay", "33333是否支持华为支付")
        HWUtils.checkHwSupport(activity) { isSupport ->
            if (isSupport) {
                // Each query calls this with -1 (all reports failed), 0 (nothing restored or the
                // query failed) or 10 (at least one report succeeded). Example: outcomes -1, 0, 0
                // sum to -1 and show the failure text, while -1, 10, 0 sum to 9 and count as
                // success.
                val allComplete: (Int) -> Unit = { singleTotal ->
                    val config = HWConfig.getInstance()
                    config.incrementCompleted()
                    config.addResult(singleTotal)
                    if (config.completedCount == 3) {
                        when (config.resultTotal) {
                            -3, -2, -1 -> {
                                dialog?.showResult(ResourceUtil.getString(R.string.hw_pay_tip_resume_failed))
                            }
                            0 -> {
                                dialog?.showResult(ResourceUtil.getString(R.string.hw_pay_tip_no_resume))
                            }
                            else -> {
                                dialog?.showResult(ResourceUtil.getString(R.string.hw_pay_tip_resume_success))
                                // Only a positive total posts pay_vip_success through the
                                // messenger.
                                messenger?.post("pay_vip_success")
                            }
                        }
                    }
                }
                queryOwnedPurchases(activity, TYPE_CONSUMABLE, allComplete)
                queryOwnedPurchases(activity, TYPE_NON_CONSUMABLE, allComplete)
                queryOwnedPurchases(activity, TYPE_SUBSCRIPTION, allComplete)
            }
        }
    }

    /**
     * Logs the restore tap to two analytics calls, both tagged with the activity's simple class
     * name.
     */
    fun reportResumeClick(activity: FragmentActivity) {
        sendUmengEvent("恢复购买", "pay_click")
        VipEvents.logEvent(
            activity.javaClass.simpleName,
            activity.javaClass.simpleName,
            "恢复购买"
        )
    }

    /**
     * Zeroes the counters and gives each map a fresh instance, so counts from an earlier run
     * cannot reach the thresholds checked in handleOwnedPurchases.
     */
    fun resetConfig() {
        with(HWConfig.getInstance()) {
            completedCount = 0
            resultTotal = 0
            attemptCounts = HashMap()
            failCounts = HashMap()
            expectedCounts = HashMap()
        }
    }

    // Helper function to query owned purchases with a specified type
    private fun queryOwnedPurchases(
        activity: Activity,
        type: Int,
        allComplete: (Int) -> Unit
    ) {
        // The price type selects which category of owned purchases is returned; the listeners
        // receive the result or the failure asynchronously.
        val ownedPurchasesReq = OwnedPurchasesReq().apply {
            priceType = type
        }
        Iap.getIapClient(activity).obtainOwnedPurchases(
            ownedPurchasesReq
        ).addOnSuccessListener { result ->
            handleOwnedPurchases(type, result, allComplete)
        }.addOnFailureListener { e ->
            handleQueryFailure(e, allComplete)
        }
    }

    /**
     * For a non-empty list, this records how many purchases to expect, reports each one to the
     * server, and calls allComplete once this type's attempt count reaches that number; a null or
     * empty result counts as 0.
     */
    private fun handleOwnedPurchases(
        type: Int,
        result: OwnedPurchasesResult?,
        allComplete: (Int) -> Unit
    ) {
        if (result != null && result.inAppPurchaseDataList != null && result.inAppPurchaseDataList.size > 0) {
            val config = HWConfig.getInstance()
            // This is set before any report is sent, because every callback compares its attempt
            // count against it.
            config.expectedCounts[type] = result.inAppPurchaseDataList.size
            // This stays true only while every callback returns code 10000. Example: two reports
            // that both fail with 10000 give 0, but if either fails with another code the type
            // gives -1.
            var isAlreadyOwned = true // 假设所有交易都是已拥有状态
            for (i in 0 until result.inAppPurchaseDataList.size) {
                try {
                    val it = result.inAppPurchaseDataList[i]
                    com.solraren.component.BayesLog.debug("bayes_log_pay", "--上报服务器，根据上报结果信息----it:$it")
                    // Each entry is a JSON string, which is parsed into MyPurchaseData before
                    // reporting.
                    val purchaseData = Gson().fromJson(it, MyPurchaseData::class.java)
                    val callback: (Boolean, Int) -> Unit = { isSuccess, rtnCode ->
                        com.solraren.component.BayesLog.debug("bayes_log_pay", "--上报服务器，根据上报结果信息----it:$isSuccess   code:$rtnCode")
                        config.recordAttempt(type)
                        if (!isSuccess) {
                            config.recordFailure(type)
                        }
                        isAlreadyOwned = isAlreadyOwned && (rtnCode == 10000)

                        val expectedTotal = config.expectedCounts[type]
                        if (expectedTotal != null && config.attemptCounts[type] == expectedTotal) {
                            // If every report failed, the type yields 0 or -1 depending on
                            // isAlreadyOwned; otherwise at least one report succeeded and it
                            // yields 10.
                            when {
                                config.failCounts[type] == expectedTotal ->
                                    allComplete(if (isAlreadyOwned) 0 else -1)
                                else ->
                                    allComplete(10)
                            }
                        }
                    }
                    RequestPayManager.reportRestorePayInfo(purchaseData!!, callback)
                } catch (e: Throwable) {
                    // A parse or report error for this entry passes 0 straight to allComplete.
                    allComplete(0)
                }
            }
        } else {
            allComplete(0)
        }
    }

    /**
     * Logs the failed query and passes 0 for this type, so the run can still reach three
     * completions.
     */
    private fun handleQueryFailure(e: Exception, allComplete: (Int) -> Unit) {
        com.solraren.component.BayesLog.error("bayes_log_pay", e.message)
        allComplete(0)
    }

    /**
     * Progress dialog for a manual restore; showResult replaces the spinner with a message and an
     * action button that dismisses it.
     */
    class ResumeAlertDialog(
        context: Context,
        title: String? = context.getString(R.string.tips_working),
        cancelable: Boolean = true,
    ) : BaseDialog(context, R.layout.dialog_hw_resume_alert, 0.6f) {

        /**
         * Touches outside never close the dialog; whether back closes it depends on cancelable.
         */
        init {
            setCanceledOnTouchOutside(false)
            setCancelable(cancelable)
            findViewById<TextView>(R.id.tv_dhra_title).text = title
            findViewById<TextView>(R.id.tv_dhra_action).setOnClickListener {
                dismissOnClick(it)
            }
        }

        private fun dismissOnClick(view: View) {
            dismiss()
        }

        /**
         * Hides the spinner, shows the divider and the action button, and puts the outcome text in
         * the title.
         */
        fun showResult(str: String) {
            findViewById<CircularProgressIndicator>(R.id.cpi_dhra_top).visibility =
                View.GONE
            findViewById<View>(R.id.v_dhra_line).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_dhra_action).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_dhra_title).text = str
        }
    }

}
