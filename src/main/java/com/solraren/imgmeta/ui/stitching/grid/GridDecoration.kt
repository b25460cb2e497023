package com.solraren.imgmeta.ui.stitching.grid

import com.solraren.frame.widget.CommonItemDecoration

/**
 * 图片网格间隔。
 */
internal class GridDecoration(
    paddingInPX: Int = 0,
    paddingOutPX: Int = 0
) : CommonItemDecoration(paddingInPX, paddingInPX, paddingOutPX)
