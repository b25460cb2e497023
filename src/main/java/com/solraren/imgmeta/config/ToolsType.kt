package com.solraren.imgmeta.config

import com.solraren.imgmeta.R

import lib.common.app.util.ResUtils

/**
 * 功能类型列表
 *
 */
enum class ToolsType(
    val toolName: String
) {

    /**
     * Display names are fixed when the enum class first loads. Declaration order sets ordinal and
     * values() order, so reordering entries changes any list built from values().
     */
    TYPE_RESIZE(ResUtils.getString(R.string.title_resize)),

    TYPE_ZIP(ResUtils.getString(R.string.title_zip)),

    TYPE_CUT(ResUtils.getString(R.string.title_cut)),

    TYPE_FORMAT(ResUtils.getString(R.string.title_format)),

    TYPE_ROTATE(ResUtils.getString(R.string.title_rotate)),

    TYPE_WATERMARK_IMAGE(ResUtils.getString(R.string.title_image_water)),

    TYPE_WATERMARK(ResUtils.getString(R.string.title_txt_water)),

    TYPE_TEXT(ResUtils.getString(R.string.title_txt)),

    TYPE_CUT_GRID(ResUtils.getString(R.string.title_grid_cut)),

    TYPE_STITCHING_LONG(ResUtils.getString(R.string.title_stitching_long)),

    TYPE_STITCHING_GRID(ResUtils.getString(R.string.title_stitching_grid)),

    TYPE_STITCHING_LINES(ResUtils.getString(R.string.title_stitching_lines))

    ;
}
