/*
 * Provides one shared, lazily built instance that holds a mutable text string.
 */
package com.solraren.frame.base

class BaseInstanceObj {
    var text = ""

    companion object {

        @JvmStatic
        val instance: BaseInstanceObj by lazy {  //lazy 惰性初始化(懒加载)
            BaseInstanceObj()
        }
    }
}
