/*
 * Enumerates the sub-mode options for the image tools (crop, grid cut, stitching, compression and
 * others), each paired with a Chinese display name held in funName.
 */
package com.solraren.imgmeta.ui.tools

public enum class ToolSubFunType(val funName: String) {
    CUT_TYPE_NORMAL_RATIO("常用比例"), CUT_TYPE_NORMAL_SIZE("常用尺寸"), CUT_TYPE_NORMAL_SHAPE("形状裁剪"),//图片裁剪
    GRID_CUT_MODE_GRID("宫格"), GRID_CUT_MODE_SHAPE("形状"),//切割模式
    BY_PROPORTIONALLY("按比例"), BY_PIXELS("按像素"),
    STITCHING_TYPE_VERTICAL("竖向拼接"), STITCHING_TYPE_HORIZONTAL("横向拼接"),//拼接模式
    TYPE_SINGLE("单张"), TYPE_SINGLE_LINE("单行"), TYPE_FILL("铺满"),
    ZIP_TYPE_LEVEL("压缩质量"), ZIP_TYPE_SIZE("期望大小"),//压缩模式
    ;
}
