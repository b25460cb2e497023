/*
 * Holds two shared constants, a default scale and a default duration.
 */
package com.solraren.imagetool.util;

/**
 * 默认值
 */
public final class PickerDefaults {

    public static final float DEFAULT_SCALE = 0.5f;

    public static final int DEFAULT_DURATION = 30;

}
