/*
 * Generic supplier interface whose single method returns a T.
 */
package com.solraren.sdk.basic.itf;

import androidx.annotation.Keep;

@Keep
public interface BYAbsCall<T> {
    /**
     * \~chinese
     * 获取值
     *
     */
    T getValue();
}
