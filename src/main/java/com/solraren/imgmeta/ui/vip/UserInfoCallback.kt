/*
 * Completes PayUtil.updateUserInf. On a non-failed reply that carries userInfo, it calls
 * refreshUserInf with the original local user and the server's copy. Failures are only logged, so
 * the VIP state already set by paySuccess stays in place.
 */
package com.solraren.imgmeta.ui.vip

import com.solraren.frame.net.HttpClient
import com.solraren.frame.net.HttpEntity
import com.solraren.component.BayesLog
import com.solraren.imgmeta.model.UserInfModel
import com.solraren.imgmeta.net.UserResponseModel
import com.solraren.imgmeta.util.refreshUserInf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserInfoCallback(private val user: UserInfModel) : Callback<HttpEntity<UserResponseModel>> {
    override fun onFailure(call: Call<HttpEntity<UserResponseModel>>, t: Throwable) {
        BayesLog.error("updateUserInf-刷新用户信息，失败", t)
    }

    override fun onResponse(call: Call<HttpEntity<UserResponseModel>>, response: Response<HttpEntity<UserResponseModel>>) {
        if (HttpClient.isFailed(response.body())) {
            return
        }
        BayesLog.debug("updateUserInf-刷新用户信息，成功")
        val m = response.body() ?: return
        val result = m.result
        val userInfo = result?.userInfo
        // A reply without userInfo leaves the local user unchanged.
        if (userInfo != null) {
            refreshUserInf(user, userInfo)
        }
    }
}
