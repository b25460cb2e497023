/*
 * Holds one process-wide login result listener in a companion field, with success and cancel
 * callbacks.
 */
package com.solraren.imgmeta.ui.login

class LoginResultHolder {
    companion object {
        /**
         * 登录结果回调
         */
        var mLoginResultListener: LoginResultListener? = null
    }

    interface LoginResultListener {
        //成功
        fun success()

        //取消登陆
        fun cancel()
    }
}
