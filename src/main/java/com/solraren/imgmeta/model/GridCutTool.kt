package com.solraren.imgmeta.model

import com.solraren.imgmeta.ui.tools.ToolsFunType

/**
 * 九宫格切图的一种切法
 */
class GridCutTool(
    var funType: ToolsFunType? = null,
    var shapeRes: Int = 0,
    var isSelected: Boolean = false
)
