/*
 * Builds one text label for a login attempt, shows a success or failure toast, and sends the same
 * label to two analytics sinks. These are sendUmengEvent under "running_event" and
 * OtherEvents.logEvent, whose page and action are chosen from fromPage.
 */
package com.solraren.imgmeta.util

import com.solraren.component.utils.ResourceUtil
import com.solraren.component.utils.ToastUtil
import com.solraren.imgmeta.R
import com.solraren.imgmeta.util.image.sendUmengEvent
import analytics.OtherEvents

object LoginResultReporter {

    fun reportLoginResult(fromPage: Int, success: Boolean, platform: String, reaseon: String? = "") {
        val builder = StringBuffer()
        builder.append("用户登录")
        if (success) {
            builder.append("-成功-")
            ToastUtil.show(ResourceUtil.getString(R.string.login_success))
        } else {
            builder.append("-失败，resaon：")
            builder.append(reaseon)
            ToastUtil.show(ResourceUtil.getString(R.string.login_auth_failed) + reaseon)
        }

        // The platform is appended right after the outcome text with no separator. For example,
        // success with "wx" gives "用户登录-成功-wx".
        builder.append(platform)
        val page: String?
        val action: String?
        if (fromPage == 1) {
            page = "主页"
            action = "登录半窗"
        } else {
            page = "个人中心"
            action = "登录页"
        }
        sendUmengEvent(builder.toString(), "running_event")
        OtherEvents.logEvent(page, action, builder.toString())
    }
}
