/*
 * Every method has an empty default body, so implementers override only the events they handle.
 */
package com.solraren.imgmeta.util

import com.solraren.imgmeta.model.OperateEnum

/**
 * 拼图单张图片操作（弹框、裁剪）的回调，各项默认不处理
 */
interface LoadingCallback {
    fun onRotate(angle: Float) {}
    fun onOperate(operateVertical: OperateEnum) {}
    fun onReset() {}
    fun onSelectionCleared() {}
    fun onScaleChanged(newScale: Float) {}
    fun onFinish() {}
    fun dismiss() {}
}
