/*
 * Lets a plain lambda be registered as a lifecycle Observer, forwarding each changed value to it.
 */
package com.solraren.imgmeta

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// 将 Kotlin 函数适配为 Observer，相等性按被包装的函数判断。
class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality looks only at the wrapped function, so two wrappers around the same lambda compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    /**
     * Hashing the delegate keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
