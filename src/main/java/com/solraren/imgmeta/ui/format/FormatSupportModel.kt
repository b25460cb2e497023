package com.solraren.imgmeta.ui.format

import com.solraren.imgmeta.ui.tools.ToolsFunType

/**
 * 可转换的输出格式
 */
class FormatSupportModel(var type: ToolsFunType?, var isSelected: Boolean = false)
