/*
 * Callback interface with one method taking no arguments and returning nothing.
 */
package com.solraren.sdk.basic.itf;

import androidx.annotation.Keep;

@Keep
public interface BYBaseCallBack{
    void call();
}
