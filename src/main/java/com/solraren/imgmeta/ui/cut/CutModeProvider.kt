/*
 * Builds the preset entries for the three crop modes by appending to lists the caller owns: aspect
 * ratios, fixed pixel sizes and grid-cut shapes. None of the functions clears its list, so each
 * should be called once on an empty list or the entries repeat. Every list ends up with exactly
 * one entry passing true as its flag argument, always the first one, and entries keep the order in
 * which they are appended, so any index-based lookup depends on that order.
 */
package com.solraren.imgmeta.ui.cut

import androidx.fragment.app.FragmentActivity
import com.solraren.component.utils.ResourceUtil
import com.solraren.sdk.utils.SystemUtil
import com.solraren.imgmeta.R
import com.solraren.imgmeta.ui.tools.ToolsFunType

/**
 * preset lists for the ratio, size and shape crop modes
 */
object CutModeProvider {

    /** append the aspect-ratio presets; [withOriginal] prepends the original/free pair */
    fun fillRatioModes(withOriginal:Boolean,normalRatioList:MutableList<CutModeModel>) {
        // With the original pair, the list starts with original (1f, flagged) and then free (-1f).
        // Without it, free comes first and takes the flag, so the flagged entry sits at index 0
        // either way.
        if(withOriginal){
            // Original uses 1f, the same value as the 1：1 preset below, so the two differ only in
            // label and flag.
            normalRatioList.add(CutModeModel(ResourceUtil.getString(R.string.cut_type_ori),1f,true))
            // Free uses -1f, a negative value that no width/height quotient of the presets below
            // can produce.
            normalRatioList.add(CutModeModel(ResourceUtil.getString(R.string.cut_type_free),-1f))
        }else{
            normalRatioList.add(CutModeModel(ResourceUtil.getString(R.string.cut_type_free),-1f,true))
        }
        // Labels use a full-width colon, so they will not match a plain "1:1". Each value is width
        // divided by height: 2：3 gives 2f/3f ≈ 0.667 and 3：2 gives 1.5, and every preset except
        // 1：1 appears in both orientations.
        normalRatioList.add(CutModeModel("1：1",1f))
        normalRatioList.add(CutModeModel("2：3",2f/3f))
        normalRatioList.add(CutModeModel("3：2",3f/2f))
        normalRatioList.add(CutModeModel("4：3",4f/3f))
        normalRatioList.add(CutModeModel("3：4",3f/4f))
        normalRatioList.add(CutModeModel("4：5",4f/5f))
        normalRatioList.add(CutModeModel("5：4",5f/4f))
        normalRatioList.add(CutModeModel("5：7",5f/7f))
        normalRatioList.add(CutModeModel("7：5",7f/5f))
        normalRatioList.add(CutModeModel("9：16",9f/16f))
        normalRatioList.add(CutModeModel("16：9",16f/9f))
    }

    /** append the fixed pixel-size presets, starting with the screen size */
    fun fillSizeModes(activity: FragmentActivity,normalSizeList: MutableList<CutModeModel>) {
        // Width and height are read when this function runs, so the first size preset reflects the
        // device at the moment the list is filled.
        val width = SystemUtil.screenWidth
        val height = SystemUtil.getRealHeight(activity)
        // Size presets pass 0f as the ratio and carry an explicit width and height, unlike the
        // ratio presets, which omit both.
        normalSizeList.add(CutModeModel(ResourceUtil.getString(R.string.cut_type_phone),0f,true,width,height))
        // The remaining sizes are fixed pixel pairs with width first. Most are portrait, while
        // 1146×717 and 900×383 are landscape, and 1280×1280, 200×200 and 1080×1080 are square.
        normalSizeList.add(CutModeModel(ResourceUtil.getString(R.string.cut_type_i1s),0f,false,259,377))
        normalSizeList.add(CutModeModel(ResourceUtil.getString(R.string.cut_type_i1),0f,false,295,413))
        normalSizeList.add(CutModeModel(ResourceUtil.getString(R.string.cut_type_i1p),0f,false,390,567))
        normalSizeList.add(CutModeModel(ResourceUtil.getString(R.string.cut_type_i2s),0f,false,413,531))
        normalSizeList.add(CutModeModel(ResourceUtil.getString(R.string.cut_type_i2),0f,false,413,579))
        normalSizeList.add(CutModeModel(ResourceUtil.getString(R.string.cut_type_dy),0f,false,1080,1920))
        normalSizeList.add(CutModeModel(ResourceUtil.getString(R.string.cut_type_b),0f,false,1146,717))
        normalSizeList.add(CutModeModel(ResourceUtil.getString(R.string.cut_type_redbook),0f,false,1242,1660))
        normalSizeList.add(CutModeModel(ResourceUtil.getString(R.string.cut_type_zh),0f,false,1280,1280))
        normalSizeList.add(CutModeModel(ResourceUtil.getString(R.string.cut_type_ks),0f,false,720,1280))
        normalSizeList.add(CutModeModel(ResourceUtil.getString(R.string.cut_type_sfz),0f,false,358,441))
        normalSizeList.add(CutModeModel(ResourceUtil.getString(R.string.cut_type_jsz),0f,false,260,378))
        normalSizeList.add(CutModeModel(ResourceUtil.getString(R.string.cut_type_byz),0f,false,480,640))
        normalSizeList.add(CutModeModel(ResourceUtil.getString(R.string.cut_type_46e),0f,false,240,320))
        normalSizeList.add(CutModeModel(ResourceUtil.getString(R.string.cut_type_pub_head_pic),0f,false,900,383))
        normalSizeList.add(CutModeModel(ResourceUtil.getString(R.string.cut_type_sub_pic),0f,false,200,200))
        normalSizeList.add(CutModeModel(ResourceUtil.getString(R.string.cut_type_moment_cover),0f,false,1080,1080))
    }

    /** append the grid-cut shape presets */
    fun fillShapeModes(shapeSizeList: MutableList<CutShapeModel>) {
        // Arguments are the tool type, the shape icon, then the images named mask and cover. Only
        // this first circle entry passes true.
        shapeSizeList.add(CutShapeModel(ToolsFunType.TYPE_TOOL_FUN_CUT_SHAPE_YUAN,R.mipmap.ic_grid_shape_0,R.mipmap.icon_mask_neiqieyuan,R.mipmap.icon_cover_neiqieyuan,true))
        shapeSizeList.add(CutShapeModel(ToolsFunType.TYPE_TOOL_FUN_CUT_SHAPE_ELLIPSE_1,R.drawable.icon_ellipse_1_shape,R.drawable.icon_ellipse_1_mask,R.drawable.icon_ellipse_1_cover))
        shapeSizeList.add(CutShapeModel(ToolsFunType.TYPE_TOOL_FUN_CUT_SHAPE_ELLIPSE_2,R.drawable.icon_ellipse_2_shape,R.drawable.icon_ellipse_2_mask,R.drawable.icon_ellipse_2_cover))
        shapeSizeList.add(CutShapeModel(ToolsFunType.TYPE_TOOL_FUN_CUT_SHAPE_LEAFAGE,R.drawable.icon_leafage_shape,R.drawable.icon_leafage_mask,R.drawable.icon_leafage_cover))
        shapeSizeList.add(CutShapeModel(ToolsFunType.TYPE_TOOL_FUN_CUT_SHAPE_CLOCK,R.drawable.icon_clock_shape,R.drawable.icon_clock_mask,R.drawable.icon_clock_cover))
        shapeSizeList.add(CutShapeModel(ToolsFunType.TYPE_TOOL_FUN_CUT_SHAPE_RECT,R.mipmap.ic_grid_shape_1,R.mipmap.icon_mask_qieyuanjiao,R.mipmap.icon_cover_qieyuanjiao))
        shapeSizeList.add(CutShapeModel(ToolsFunType.TYPE_TOOL_FUN_CUT_SHAPE_HEART,R.mipmap.ic_grid_shape_2,R.drawable.icon_mask_aixin,R.drawable.icon_cover_aixin))
        shapeSizeList.add(CutShapeModel(ToolsFunType.TYPE_TOOL_FUN_CUT_SHAPE_TRI,R.mipmap.ic_grid_shape_3,R.mipmap.icon_mask_sanjiao,R.mipmap.icon_cover_sanjiao))
        shapeSizeList.add(CutShapeModel(ToolsFunType.TYPE_TOOL_FUN_CUT_SHAPE_5STAR,R.mipmap.ic_grid_shape_4,R.drawable.icon_mask_wujiaoxing,R.drawable.icon_cover_wujiaoxing))
        shapeSizeList.add(CutShapeModel(ToolsFunType.TYPE_TOOL_FUN_CUT_SHAPE_6BIAN,R.mipmap.ic_grid_shape_5,R.mipmap.icon_mask_liubianxing,R.mipmap.icon_cover_liubianxing))
        shapeSizeList.add(CutShapeModel(ToolsFunType.TYPE_TOOL_FUN_CUT_SHAPE_WATER,R.mipmap.ic_grid_shape_6,R.mipmap.icon_mask_shuidi,R.mipmap.icon_cover_shuidi))
        shapeSizeList.add(CutShapeModel(ToolsFunType.TYPE_TOOL_FUN_CUT_SHAPE_FLOWER,R.mipmap.ic_grid_shape_7,R.mipmap.icon_mask_hua,R.mipmap.icon_cover_hua))
    }

}
