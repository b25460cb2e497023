/*
 * Lazily made singleton that turns bytes into URL-safe Base64 on one line with no '=' padding;
 * null gives an empty string.
 */
package com.solraren.frame.base

import android.util.Base64

/**
 * 把数据编码成可放进链接参数的文本（URL 安全的 Base64）
 */
class Encoder private constructor() {

    fun encode(data: ByteArray?): String {
        if (data == null) {
            return ""
        }
        // For example, bytes FB FF give -_8 rather than the standard +/8=.
        return Base64.encodeToString(data, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }

    companion object {
        private val encoder by lazy { Encoder() }

        @JvmStatic
        fun getInstance(): Encoder = encoder
    }
}
