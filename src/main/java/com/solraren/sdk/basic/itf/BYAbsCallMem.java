/*
 * Generic interface that returns a T for an argument of type F.
 */
package com.solraren.sdk.basic.itf;

import androidx.annotation.Keep;

@Keep
public interface BYAbsCallMem<T, F> {
    /**
     * \~chinese
     * 获取值
     *
     */
    T getValue(F id);
}
