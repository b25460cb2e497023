/*
 * Contact screen with three entries: email, WeChat customer service and an external profile link.
 * Each entry logs its own feedback label through sendFeedback, which sends the same record to the
 * Umeng event and to FeedbackEvents. The WeChat entry opens a customer service chat only if WeChat
 * is installed and its reported API level passes a threshold computed once in onCreate; otherwise
 * it shows a failure toast.
 */
package com.solraren.imgmeta.ui.me

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import com.solraren.component.BayesLog
import com.solraren.component.activity.base.BasicActivity
import com.solraren.component.utils.ToastUtil
import com.solraren.component.utils.AppInstallChecker
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ActivityConnectUsBinding
import com.solraren.imgmeta.util.image.buildInitRecordInfo
import com.solraren.imgmeta.util.image.sendUmengEvent
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import analytics.FeedbackEvents

class ConnectUsActivity : BasicActivity() {
    companion object {
        /**
         * When context is null, the safe call means no activity is started.
         */
        fun start(context: Context?) {
            val intent = Intent(context, ConnectUsActivity::class.java)
            context?.startActivity(intent)
        }
    }

    /**
     * The binding is inflated on first access, which happens in onCreate through setContentView.
     */
    private val bindingDelegate = lazy { ActivityConnectUsBinding.inflate(LayoutInflater.from(this)) }
    private val binding get() = bindingDelegate.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        // Minimum WeChat API level that supports opening customer service chat
        val canWxOpenCustomer =
            (wxApi.wxAppSupportAPI >= 671090490).apply {
                BayesLog.debug("bayes_log", "api v = ${wxApi.wxAppSupportAPI} , support = $this")
            }
        binding.tvEmail.setOnClickListener {
            BayesLog.debug("bayes_log", "tv_acu_email click")
            sendFeedback("mailFeedback")
        }
        binding.viewWx.setOnClickListener {//wx
            BayesLog.debug("bayes_log", "v_acu_wx click")
            // The message is read once so the failure branch and the exception handler show the
            // same text.
            val jumpFailedMsg = getString(R.string.connect_jump_failed)
            if (AppInstallChecker.isWeChatInstalled(this) && canWxOpenCustomer) {
                try {
                    val req = WXOpenCustomerServiceChat.Req()
                    req.corpId = "YOUR_WX_CORP_ID"
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
                    wxApi.sendReq(req)
                    // This runs only if sendReq does not throw, so a request that fails with an
                    // exception is not logged as feedback.
                    sendFeedback("WeiXinFeedback")
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.show(jumpFailedMsg)
                }
            } else {
                ToastUtil.show(jumpFailedMsg)
            }
        }
        binding.viewRedBook.setOnClickListener {

            val uri = Uri.parse("https://www.xiaohongshu.com/user/profile/YOUR_PROFILE_ID")
            // Opens the profile with ACTION_VIEW and logs feedback afterwards; this entry has no
            // install check or try/catch.
            startActivity(Intent(Intent.ACTION_VIEW, uri))

            sendFeedback("联系我们-小红书")
        }
    }

    /**
     * params becomes the record label, and the same jsonData goes to both analytics calls so they
     * report matching data.
     */
    private fun sendFeedback(params: String) {
        val jsonData = buildInitRecordInfo(params)
        sendUmengEvent(jsonData, "feedback_event")
        FeedbackEvents.logPageEvent("联系我们页面", jsonData)
    }
}
