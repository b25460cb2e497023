package com.solraren.imgmeta.config

import com.solraren.imgmeta.R

import lib.common.app.util.ResUtils

/**
 * Labels are read once, when the enum class is first loaded, so a later language change does not
 * update toolName.
 */
enum class MeToolsType(
    val toolName: String
) {
    ME_TYPE_USER_INFO(ResUtils.getString(R.string.me_user_inf)),
    ME_TYPE_PRIVACY(ResUtils.getString(R.string.me_privacy)),
    ME_TYPE_APPRAISE(ResUtils.getString(R.string.me_appraise)),
    ME_TYPE_SHARE(ResUtils.getString(R.string.me_share)),
    ME_TYPE_CONNECT_US(ResUtils.getString(R.string.me_connect_us)),
    ME_TYPE_FREE_VIP(ResUtils.getString(R.string.me_free_vip)),
    ME_TYPE_SETTING(ResUtils.getString(R.string.me_setting)),
    ME_TYPE_QUESTION(ResUtils.getString(R.string.me_question))

    ;
}
