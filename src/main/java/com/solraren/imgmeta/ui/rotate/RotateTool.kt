/*
 * Picks the rotate tool for one image by index, falling back to the shared tool, and reports
 * whether that tool's clockwise angle is exactly 90 or 270 degrees.
 */
package com.solraren.imgmeta.ui.rotate

import com.solraren.imgmeta.model.RotateTool
import com.solraren.imgmeta.model.ToolGatherModel

/**
 * 选择应用的旋转/镜像操作。
 *
 * 下标有效时取 [ToolGatherModel.rotateTools] 中对应的工具，
 * 否则回退到 [ToolGatherModel.rotateTool]。
 */
internal fun selectRotateTool(toolGatherModel: ToolGatherModel, index: Int): RotateTool {
    val tools = toolGatherModel.rotateTools
    val listCount = tools.size
    // A negative index, an index past the end, or an empty list falls back to rotateTool; the
    // inner size check repeats the range test.
    val independentTool = if (index in 0 until listCount) {
        if (listCount > index) tools[index] else null
    } else {
        null
    }

    return independentTool ?: toolGatherModel.rotateTool
}

/**
 * 顺时针旋转角度是否为 90° 或 270°。
 */
internal fun isQuarterTurn(tool: RotateTool): Boolean = (tool.clockDegrees == 90f
        || tool.clockDegrees == 270f)

/**
 * 获取指定索引正在使用的旋转工具，再判断其是否为 90°/270° 方案。
 */
internal fun isQuarterTurnAt(toolGatherModel: ToolGatherModel, index: Int): Boolean {
    // The float comparison is exact, so 90f is true while -90f or 450f is false.
    return (isQuarterTurn(selectRotateTool(toolGatherModel, index)))
}
