/*
 * Enumerates the sub-functions offered inside the tools: cut shapes, output formats, stitching
 * directions and grid-cut layouts. Each constant carries its display name.
 */
package com.solraren.imgmeta.ui.tools

import com.solraren.component.utils.ResourceUtil
import com.solraren.imgmeta.R

/**
 * 工具内的功能项，显示名取自字符串资源
 */
enum class ToolsFunType(val toolName: String) {
    /**
     * Names are resolved through ResourceUtil when the enum class is first initialised. Each
     * constant keeps that text for the life of the process, so a later locale change does not show
     * here.
     */
    TYPE_TOOL_FUN_CUT_SHAPE_YUAN(ResourceUtil.getString(R.string.cut_shape_yuan)),
    TYPE_TOOL_FUN_CUT_SHAPE_ELLIPSE_1(ResourceUtil.getString(R.string.cut_shape_ellipse_1)),
    TYPE_TOOL_FUN_CUT_SHAPE_ELLIPSE_2(ResourceUtil.getString(R.string.cut_shape_ellipse_2)),
    TYPE_TOOL_FUN_CUT_SHAPE_LEAFAGE(ResourceUtil.getString(R.string.cut_shape_leafage)),
    TYPE_TOOL_FUN_CUT_SHAPE_CLOCK(ResourceUtil.getString(R.string.cut_shape_clock)),
    TYPE_TOOL_FUN_CUT_SHAPE_RECT(ResourceUtil.getString(R.string.cut_shape_rect)),
    TYPE_TOOL_FUN_CUT_SHAPE_HEART(ResourceUtil.getString(R.string.cut_shape_heart)),
    TYPE_TOOL_FUN_CUT_SHAPE_TRI(ResourceUtil.getString(R.string.cut_shape_triangle)),
    TYPE_TOOL_FUN_CUT_SHAPE_5STAR(ResourceUtil.getString(R.string.cut_shape_5xing)),
    TYPE_TOOL_FUN_CUT_SHAPE_6BIAN(ResourceUtil.getString(R.string.cut_shape_6bian)),
    TYPE_TOOL_FUN_CUT_SHAPE_WATER(ResourceUtil.getString(R.string.cut_shape_water)),
    TYPE_TOOL_FUN_CUT_SHAPE_FLOWER(ResourceUtil.getString(R.string.cut_shape_flower)),
    /**
     * The format entries use literal names instead of resources, so their text never depends on
     * the locale.
     */
    TYPE_TOOL_FUN_FORMAT_JPG("JPG"), TYPE_TOOL_FUN_FORMAT_PNG("PNG"), TYPE_TOOL_FUN_FORMAT_WEBP("WEBP"),//格式转换
    RESIZE_STITCHING_VERTICAL(ResourceUtil.getString(R.string.stitching_vertical)),
    RESIZE_STITCHING_HORIZONTAL(ResourceUtil.getString(R.string.stitching_horizontal)),
    /**
     * The grid-cut constants map in order to grid_cut_type1..5; the number in a constant's name
     * differs from its resource number, so match them by this list.
     */
    TYPE_TOOL_FUN_GRID_CUT_9(ResourceUtil.getString(R.string.grid_cut_type1)),
    TYPE_TOOL_FUN_GRID_CUT_6(ResourceUtil.getString(R.string.grid_cut_type2)),
    TYPE_TOOL_FUN_GRID_CUT_6L(ResourceUtil.getString(R.string.grid_cut_type3)),
    TYPE_TOOL_FUN_GRID_CUT_4(ResourceUtil.getString(R.string.grid_cut_type4)),
    TYPE_TOOL_FUN_GRID_CUT_3(ResourceUtil.getString(R.string.grid_cut_type5)),
    ;
}
