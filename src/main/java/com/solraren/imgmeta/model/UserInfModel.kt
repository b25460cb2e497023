/*
 * Locally stored login record: the third-party account data, its platform, the server user id and
 * the VIP flag. It is Serializable so it can be stored whole. A fresh instance has no account and
 * is not VIP.
 */
package com.solraren.imgmeta.model

import com.umeng.socialize.bean.SHARE_MEDIA
import java.io.Serializable

/**
 * 本地保存的登录用户：第三方帐号信息，加上服务端的用户 id（imID）和 VIP 状态
 */
class UserInfModel : Serializable {
    var uid: String? = null
    var name: String? = null
    var iconurl: String? = null
    var expiration: String? = null
    var refreshToken: String? = null
    var accessToken: String? = null
    var gender: String? = null
    var platfrom: SHARE_MEDIA? = null
    var isVip: Boolean = false
    var imID: String? = null
    /** 已退出登录 */
    var isQuit: Boolean = false
}
