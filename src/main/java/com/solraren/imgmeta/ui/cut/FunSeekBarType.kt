/*
 * Each constant names the setting that a panel slider edits; the enum holds no range or value
 * itself.
 */
package com.solraren.imgmeta.ui.cut

/**
 * 设置面板滑杆的种类：密度（1~10）、字号（10~130）、旋转（-45~45）、大小（-80~220）、透明度（0~100）
 */
enum class FunSeekBarType {
    STYLE_TYPE_SEEKBAR_DENSITY,
    STYLE_TYPE_FONT_SEEKBAR_SIZE,
    STYLE_TYPE_SEEKBAR_ROTATE,
    STYLE_TYPE_SEEKBAR_SIZE,
    STYLE_TYPE_SEEKBAR_TRANSPARENT
}
