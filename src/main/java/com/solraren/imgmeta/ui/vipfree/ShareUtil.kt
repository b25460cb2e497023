/*
 * Shares an invite link for the logged-in user through Umeng social sharing. startShare is the
 * entry point: without a login it parks a LoginResultCallback in LoginResultHolder and opens
 * LoginActivity, and the callback then either shares or ends the flow. share builds the link from
 * the saved user, opens a share board and passes the picked platform to doShare, which sends a web
 * card and reports the outcome through a UMShareListener. The caller's shareFinished is threaded
 * through every step and can fire more than once.
 */
package com.solraren.imgmeta.ui.vipfree

import androidx.fragment.app.FragmentActivity
import com.solraren.component.BayesLog
import com.solraren.component.utils.ToastUtil
import com.solraren.sdk.base.BaseApplication
import com.solraren.frame.base.Encoder
import com.solraren.frame.util.PermissionUtils
import com.solraren.imgmeta.R
import com.solraren.imgmeta.model.UserInfModel
import com.solraren.imgmeta.ui.login.LoginActivity
import com.solraren.imgmeta.ui.login.LoginResultHolder
import com.solraren.imgmeta.util.image.isLoggedIn
import com.solraren.imgmeta.util.image.getSavedUserInfo
import com.solraren.imgmeta.util.image.sendUmengEvent
import com.hjq.permissions.XXPermissions
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig
import com.umeng.socialize.shareboard.SnsPlatform
import org.jetbrains.anko.startActivity
import analytics.RunningEvents

internal object ShareUtil {

    private var lastEvent = ""

    /**
     * Reports one named event to Umeng with the running_event label and to RunningEvents under the
     * profile share page.
     */
    private fun saveRunningEvent(name: String){
        sendUmengEvent(name, "running_event")
        RunningEvents.logRunningEvent("我的", "分享页面ShareUtils", name)
    }

    private fun share(activity: FragmentActivity, shareFinished: () -> Unit = {}) {
        // Sharing needs a saved user; without one nothing is shown
        val userInfo: UserInfModel = getSavedUserInfo() ?: return
        val userID = userInfo.imID

        val encoder = Encoder.getInstance()
        // The saved user's imID is encoded before going into the link, and the app's Umeng key is
        // appended as um_from_appkey.
        val encode = encoder.encode(userID?.toByteArray())
        val inviteFrom = "&um_from_appkey=" + BaseApplication.getApp().umKey
        val userUrl = "https://share.example/app-share/?userId=$encode$inviteFrom"

        // The board offers only WeChat, WeChat Moments, QQ and Qzone. Picking one hands it to
        // doShare, and closing the board also calls shareFinished, so a caller can get
        // shareFinished on dismiss and again from the share listener.
        ShareAction(activity)
            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
            .setShareboardclickCallback { platform, media ->
                doShare(userUrl, activity, shareFinished, platform, media)
            }
            .open(ShareBoardConfig().apply {
                setOnDismissListener {
                    notifyShareFinished(shareFinished)
                }
            })
    }


    fun startShare(activity: FragmentActivity, shareFinished:()->Unit = {}) {
        if (!isLoggedIn()) {
            // The listener stays in the static holder until LoginActivity reports back.
            LoginResultHolder.mLoginResultListener = LoginResultCallback(activity, shareFinished)
            activity.startActivity<LoginActivity>()
        } else {
            share(activity, shareFinished)
        }
    }


    private fun notifyShareFinished(shareFinished: () -> Unit) {
        shareFinished()
    }

    /**
     * Both outcomes clear the holder before acting, so each callback is used once; success
     * re-enters share without checking the login again.
     */
    private class LoginResultCallback(
        private val activity: FragmentActivity,
        private val shareFinished: () -> Unit
    ) :
        LoginResultHolder.LoginResultListener {
        override fun cancel() {
            LoginResultHolder.mLoginResultListener = null
            shareFinished()
        }

        override fun success() {
            LoginResultHolder.mLoginResultListener = null
            share(activity, shareFinished)
        }
    }

    private fun doShare(
        userUrl: String,
        activity: FragmentActivity,
        shareFinished: () -> Unit,
        platform: SnsPlatform,
        media: SHARE_MEDIA
    ) {
        // The link card uses the invite URL, the share title and description, and the launcher
        // icon as thumbnail.
        val web = UMWeb(userUrl)
        web.title = activity.getString(R.string.vip_share_title)
        web.description = activity.getString(R.string.vip_share_desc)
        web.setThumb(UMImage(activity, R.mipmap.ic_launcher_max))

        val umShareListener: UMShareListener = object : UMShareListener {
            override fun onResult(share_media: SHARE_MEDIA) {
                BayesLog.debug("app_log", "result $share_media")
                shareFinished()
            }

            override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                BayesLog.debug("app_log", "error $share_media . ${throwable.message}")
                // An error message containing 2004 triggers a storage permission check. If the
                // permission is missing, a dialog appears; granting restarts startShare with the
                // default empty shareFinished, and denying shows a toast. The failure toast and
                // shareFinished below still run for every error.
                throwable.message?.run {
                    if (contains("2004")) {
                        val permission = PermissionUtils.getStoragePermissions()
                        if (!XXPermissions.isGranted(activity, permission)) {
                            PermissionUtils.showPermissionDialog(activity, permission, null, {
                                startShare(activity)
                            },{
                                ToastUtil.show(activity.getString(com.solraren.imagetool.R.string.ask_permission_failed))
                            })
                        }
                    }
                }
                ToastUtil.show(activity.getString(R.string.vip_share_failed)+lastEvent)
                shareFinished()
            }

            override fun onCancel(share_media: SHARE_MEDIA) {
                BayesLog.debug("app_log", "onCancel $share_media")
                shareFinished()
            }

            // onStart logs a running event but does not call shareFinished; result, error, cancel
            // or board dismissal do.
            override fun onStart(share_media: SHARE_MEDIA) {
                BayesLog.debug("app_log", "start $share_media")
                saveRunningEvent("邀请新会员，$share_media")
            }
        }

        // A second ShareAction shares straight to the chosen platform without the board.
        ShareAction(activity)
            .withMedia(web)
            .setPlatform(media)
            .setCallback(umShareListener)
            .share()
    }

}
