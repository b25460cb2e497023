/*
 * Lists the four edits a stitched photo can record. OperateBean pairs one of them with up to two
 * float parameters, the second defaulting to 0.
 */
package com.solraren.imgmeta.model

/**
 * 拼图单张图片的操作
 */
enum class OperateEnum {
    OPERATE_ROTATE, OPERATE_VERTICAL, OPERATE_HORIZONTAL, OPERATE_CUT
}

/**
 * 一次操作及其参数（角度、镜像 ±1、裁剪起点）
 */
class OperateBean(val enum: OperateEnum, var value1: Float, var value2: Float = 0f)
