/*
 * Generic one-method callback that receives a single T value.
 */
package com.solraren.sdk.basic.itf;

import androidx.annotation.Keep;

@Keep
public interface BYAbsCallBack<T> {
    public void invoke(T t);
}
