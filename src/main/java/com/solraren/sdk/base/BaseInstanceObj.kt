/*
 * Holds a mutable label in one lazily created, process-wide instance.
 */
package com.solraren.sdk.base

class BaseInstanceObj private constructor() {
    var label: String = ""
    companion object {
        /**
         * 获取单例实例
         */
        @JvmStatic
        val instance: BaseInstanceObj by lazy { BaseInstanceObj() }
    }
}
