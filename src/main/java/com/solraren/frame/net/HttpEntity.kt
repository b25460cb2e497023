/*
 * Server response envelope. An absent code stays 0, which isFailed treats as failure.
 */
package com.solraren.frame.net

/**
 * 服务端统一的返回体：{code, msg, result}
 */
class HttpEntity<T> {
    var code: Int = 0
    var msg: String? = null
    var result: T? = null
}
