/*
 * Server-side user data and the login request. UserResponseModel wraps the user for the account
 * endpoints. UserModel holds the id, name, VIP state, remaining free uses and expiry.
 * UserRequestModel carries the third-party openid and its numeric type.
 */
package com.solraren.imgmeta.net

import java.io.Serializable

/** user_login / user_info / user_close / user_usage_update 的 result */
class UserResponseModel : Serializable {
    var userInfo: UserModel? = null
}

/** 服务端的用户信息 */
class UserModel : Serializable {
    var user_id: String? = null
    var name: String? = null
    var isVipUser: Boolean = false
    /** 剩余免费使用次数 */
    var usage_count: Long = 0
    /** 100 为永久会员 */
    var vip_purchase_type: Int = 0
    var vip_expire_time: String? = null
}

/** 登录请求：第三方帐号 openid 及其类型（1 QQ，2 微信，4 华为） */
class UserRequestModel : Serializable {
    var openid: String = ""
    var openid_type: Int = 0
}
