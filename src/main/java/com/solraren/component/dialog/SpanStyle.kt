/*
 * Builds asset URLs for the bundled protocol HTML pages by joining a fixed asset-folder prefix, a
 * file name read from string resources and the .html suffix.
 */
package com.solraren.component.dialog

import com.solraren.component.R
import com.solraren.sdk.base.BaseApplication

object SpanStyle {
    const val ASSET_PROTOCOL_PREFIX = "file:///android_asset/protocol/"
    const val HTML_SUFFIX = ".html"

    const val CHANNEL_VIVO = "vivo"
    const val CHANNEL_XIAOMI = "xiaomi"

    /**
     * 用户协议
     */
    fun getUserAgreementUrl(): String {
        return ASSET_PROTOCOL_PREFIX + BaseApplication.getApp().getString(R.string.user_protocol_img) + HTML_SUFFIX
    }

    /**
     * 隐私协议
     */
    fun getPrivacyPolicyUrl(): String {
        return ASSET_PROTOCOL_PREFIX + BaseApplication.getApp().getString(R.string.privacy_protocol_img) + HTML_SUFFIX
    }

    /**
     * 开通 vip 协议
     */
    fun getMembershipAgreementUrl(isDefaultOpenVip: Boolean): String {
        val htmlName: String =
            if (isDefaultOpenVip) {
                BaseApplication.getApp().getString(R.string.membership_agreement)
            } else {
                BaseApplication.getApp().getString(R.string.membership_agreement_vivo)
            }

        return ASSET_PROTOCOL_PREFIX + htmlName + HTML_SUFFIX
    }
}
