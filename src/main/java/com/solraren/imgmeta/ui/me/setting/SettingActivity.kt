/*
 * Wires each settings row in onCreate to a preference write, a dialog or another page. onResume
 * refreshes everything that can change elsewhere: the quality label, cache size, uid, account
 * status and login button. Account closing and logout both require login, open the login dialog
 * otherwise, and post "quit" through the page messenger before finishing. Cache size and clearing
 * cover the internal and external cache dirs but skip top-level entries named ACache.
 */
package com.solraren.imgmeta.ui.me.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.solraren.component.activity.base.BasicActivity
import com.solraren.component.dialog.showAlertDialog
import com.solraren.component.utils.FileSizeFormatter
import com.solraren.component.utils.SpHelper
import com.solraren.component.utils.ToastUtil
import com.solraren.frame.ad.AdvanceAD
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ActivitySettingBinding
import com.solraren.imgmeta.net.RequestUserInfoManager
import com.solraren.imgmeta.ui.me.about.AboutUsActivity
import com.solraren.imgmeta.ui.vip.dialog.LoginManager
import com.solraren.imgmeta.ui.vip.hw.HWResumeUtil
import com.solraren.imgmeta.util.image.getSavedUserInfo
import com.solraren.imgmeta.util.image.isLoggedIn
import com.solraren.imgmeta.util.image.isVip
import com.solraren.imgmeta.util.image.logout
import java.io.File

/**
 * 设置页：图片质量、个性化广告、撤回隐私授权、清除缓存、恢复购买、用户ID、注销账号、关于我们、登录/退出登录
 */
class SettingActivity : BasicActivity() {

    private val binding by lazy { ActivitySettingBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.vBg01.setOnClickListener { PictureQualityActivity.launch(this) }

        // Defaults to true when the preference has never been written; each toggle is saved and
        // passed to AdvanceAD right away.
        binding.swAd.isChecked = SpHelper.getBoolean("sp_personal_ad", true)
        binding.swAd.setOnCheckedChangeListener { _, isChecked ->
            SpHelper.put("sp_personal_ad", isChecked)
            AdvanceAD.setPersonalAllowed(isChecked)
        }

        // 撤回隐私授权：清除同意记录并退出，下次启动重新询问
        binding.vBg04.setOnClickListener {
            showAlertDialog(this, getString(R.string.privacy_auth_revocation_detail), {
                SpHelper.remove("bf_sp_user_privacy")
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity.
                finishAffinity()
            })
        }

        binding.viewBgCache.setOnClickListener {
            showAlertDialog(this, getString(R.string.dialog_tips_clear_cache), {
                cacheDirs().forEach { clearDir(it) }
                ToastUtil.show(getString(R.string.tips_clear_done))
                // Recomputed after deletion, so the label shows what is left.
                showCacheSize()
            })
        }

        binding.vBg05.setOnClickListener {
            // The last callback opens the login dialog.
            HWResumeUtil.resumeHWPurchase(getPageMessenger(), this, false) { showLogin() }
        }

        binding.tvCopy.setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies whatever tvUid shows. onResume sets it to imID, or to empty text when there
            // is no saved user.
            clipboard.setPrimaryClip(ClipData.newPlainText("uid", binding.tvUid.text))
            ToastUtil.show(getString(R.string.copied))
        }

        // 注销账号
        binding.vBg06.setOnClickListener {
            if (!isLoggedIn()) {
                showLogin()
                return@setOnClickListener
            }
            showAlertDialog(this, getString(R.string.quit_tips1), {
                val user = getSavedUserInfo()
                // The local logout, the "quit" message and finishing all run inside the callback
                // given to closeUser, not right after the request is sent.
                RequestUserInfoManager.closeUser(user) {
                    logout(this, user?.platfrom)
                    getPageMessenger()?.post("quit")
                    finish()
                }
            })
        }

        binding.vBg07.setOnClickListener { startActivity(Intent(this, AboutUsActivity::class.java)) }

        binding.tvQuit.setOnClickListener {
            if (!isLoggedIn()) {
                showLogin()
                return@setOnClickListener
            }
            showAlertDialog(this, getString(R.string.quit_tips2), {
                logout(this, getSavedUserInfo()?.platfrom)
                getPageMessenger()?.post("quit")
                finish()
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the stored value 211 shows the HD label. Any other value, including the default,
        // shows ultra.
        val quality = SpHelper.getLong("picture_saved_quality", 985L)
        binding.tvAsQuality.text =
            getString(if (quality == 211L) R.string.pic_quality_hd else R.string.pic_quality_ultra)
        showCacheSize()

        val user = getSavedUserInfo()
        val loggedIn = isLoggedIn()
        binding.groupUid.visibility = if (loggedIn) View.VISIBLE else View.GONE
        binding.tvUid.text = user?.imID.orEmpty()
        // Blank when logged out; otherwise VIP or normal according to isVip.
        binding.tvAsStatus.text = if (!loggedIn) "" else
            getString(if (isVip()) R.string.base_vip_account else R.string.base_normal_account)
        binding.tvQuit.setText(if (loggedIn) R.string.base_login_quit else R.string.base_login)
    }

    private fun showLogin() {
        LoginManager.showLoginDialog(this, getPageMessenger(), "设置页")
    }

    /** 缓存：应用的缓存目录（其中 ACache 存的是登录用户，不算缓存） */
    private fun cacheDirs() = listOfNotNull(cacheDir, externalCacheDir)

    private fun showCacheSize() {
        binding.tvAsCacheSize.text =
            FileSizeFormatter.INSTANCE.formatFileSize(cacheDirs().sumOf { dirSize(it) })
    }

    /**
     * Only top-level ACache entries are skipped; deeper files are counted by walking each
     * subdirectory. A directory that cannot be listed counts as 0.
     */
    private fun dirSize(dir: File): Long = dir.listFiles()?.filter { it.name != "ACache" }
        ?.sumOf { f -> if (f.isDirectory) f.walkTopDown().filter { it.isFile }.sumOf { it.length() } else f.length() }
        ?: 0L

    private fun clearDir(dir: File) {
        // Deletes everything under the directory except top-level ACache entries; the cache
        // directory itself is kept.
        dir.listFiles()?.filter { it.name != "ACache" }?.forEach { it.deleteRecursively() }
    }
}
