/*
 * Lists the entries of the "me" page, each carrying a display name read from a string resource.
 * Enum constants are built when the class is first loaded, so each toolName is fixed at that
 * moment.
 */
package com.solraren.imgmeta.config

import com.solraren.imgmeta.R

import com.solraren.component.utils.ResourceUtil

enum class MeToolsType(
    val toolName: String
) {
    ME_TYPE_USER_INFO(ResourceUtil.getString(R.string.me_user_inf)),
    ME_TYPE_PRIVACY(ResourceUtil.getString(R.string.me_privacy)),
    ME_TYPE_APPRAISE(ResourceUtil.getString(R.string.me_appraise)),
    ME_TYPE_SHARE(ResourceUtil.getString(R.string.me_share)),
    ME_TYPE_CONNECT_US(ResourceUtil.getString(R.string.me_connect_us)),
    ME_TYPE_FREE_VIP(ResourceUtil.getString(R.string.me_free_vip)),
    ME_TYPE_SETTING(ResourceUtil.getString(R.string.me_setting)),
    ME_TYPE_QUESTION(ResourceUtil.getString(R.string.me_question))

    ;
}
