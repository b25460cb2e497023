/*
 * Enumerates the image tools, each with a title read from string resources. The titles are
 * resolved once, when the enum class initialises, so ResourceUtil must be usable before first
 * access.
 */
package com.solraren.imgmeta.config

import com.solraren.imgmeta.R

import com.solraren.component.utils.ResourceUtil

/**
 * 功能类型列表
 *
 */
enum class ToolsType(
    val toolName: String
) {

    /**
     * Declaration order sets each constant's ordinal and the order returned by values(), so
     * reordering changes both.
     */
    TYPE_RESIZE(ResourceUtil.getString(R.string.title_resize)),

    TYPE_ZIP(ResourceUtil.getString(R.string.title_zip)),

    TYPE_CUT(ResourceUtil.getString(R.string.title_cut)),

    TYPE_FORMAT(ResourceUtil.getString(R.string.title_format)),

    TYPE_ROTATE(ResourceUtil.getString(R.string.title_rotate)),

    TYPE_WATERMARK_IMAGE(ResourceUtil.getString(R.string.title_image_water)),

    TYPE_WATERMARK(ResourceUtil.getString(R.string.title_txt_water)),

    TYPE_TEXT(ResourceUtil.getString(R.string.title_txt)),

    TYPE_CUT_GRID(ResourceUtil.getString(R.string.title_grid_cut)),

    TYPE_STITCHING_LONG(ResourceUtil.getString(R.string.title_stitching_long)),

    TYPE_STITCHING_GRID(ResourceUtil.getString(R.string.title_stitching_grid)),

    TYPE_STITCHING_LINES(ResourceUtil.getString(R.string.title_stitching_lines))

    ;
}
