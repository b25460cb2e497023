/*
 * The entry screen. It records launch counts, then either shows the privacy dialog or goes on to
 * the splash ad and MainActivity. recordOpen runs on every launch before the privacy branch, so
 * the counters update even before consent. Both paths end in jumpToMain, which finishes this
 * activity so Back does not return to it.
 */
package com.solraren.imgmeta

import android.content.Intent
import android.os.Bundle
import com.solraren.component.activity.base.BasicActivity
import com.solraren.component.dialog.UserPrivacyDialog
import com.solraren.component.utils.DateUtils
import com.solraren.component.utils.SpHelper
import com.solraren.frame.ad.AdvanceAD
import com.solraren.frame.util.openWebView
import com.solraren.imgmeta.config.AppConstants
import com.solraren.imgmeta.databinding.ActivityWelcomeBinding
import com.solraren.imgmeta.util.AppStartup
import com.solraren.imgmeta.util.PopupPolicy

/**
 * 启动页：首次启动先征得隐私协议同意，之后进入主界面（按弹窗策略先展示开屏广告）
 */
class WelcomeActivity : BasicActivity() {

    private val binding by lazy { ActivityWelcomeBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        recordOpen()
        // The consent flag is read here but not written in this file. On acceptance,
        // AppStartup.init runs before jumpToMain, and the splash ad is skipped on that launch.
        if (SpHelper.getBoolean("bf_sp_user_privacy")) {
            showSplash()
        } else {
            UserPrivacyDialog(this, { openWebView(it) }) {
                AppStartup.init()
                jumpToMain()
            }.show()
        }
    }

    /** 记录打开次数，供 PopupPolicy 判断弹窗与开屏广告 */
    private fun recordOpen() {
        val now = System.currentTimeMillis()
        // -1 is the not-set sentinel, so the first-download time is written once and never
        // overwritten.
        if (SpHelper.getLong(AppConstants.KEY_FIRST_DOWNLOAD_TIME, -1L) == -1L) {
            SpHelper.put(AppConstants.KEY_FIRST_DOWNLOAD_TIME, now)
        }
        val lastStart = SpHelper.getLong(AppConstants.KEY_LAST_START_TIME, -1L)
        // Example: a last start earlier today with a stored count of 2 gives 3, while a last start
        // yesterday or none at all gives 1. The default of 1 covers a same-day start with no count
        // stored.
        val count = if (lastStart != -1L && DateUtils.isToday(lastStart)) {
            SpHelper.getLong(AppConstants.KEY_SAME_DAY_OPEN_COUNT, 1L) + 1
        } else {
            1L
        }
        SpHelper.put(AppConstants.KEY_SAME_DAY_OPEN_COUNT, count)
        // The last start time is written after the comparison, so the isToday check sees the
        // previous launch rather than this one.
        SpHelper.put(AppConstants.KEY_LAST_START_TIME, now)
    }

    private fun showSplash() {
        if (PopupPolicy.shouldShowSplashAd()) {
            // jumpToMain is passed as the callback, so the main screen opens only when loadSplash
            // invokes it.
            AdvanceAD(this).loadSplash(binding.flAd) { jumpToMain() }
        } else {
            jumpToMain()
        }
    }

    private fun jumpToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
