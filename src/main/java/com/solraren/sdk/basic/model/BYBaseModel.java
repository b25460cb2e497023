/*
 * Empty serializable base class extended by the model classes here.
 */
package com.solraren.sdk.basic.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class BYBaseModel implements Serializable {
    public BYBaseModel() {

    }
}
