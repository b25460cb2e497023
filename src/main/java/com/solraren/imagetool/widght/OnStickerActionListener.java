package com.solraren.imagetool.widght;

/**
 * 文字贴纸的操作回调
 */
public interface OnStickerActionListener {

    /** 拖动开始/结束时显示或隐藏辅助线 */
    void onGridLinesChanged(TextStickerView stickerView, boolean showGridLines);

    /** 按下贴纸 */
    void onStickerTouched(TextStickerView stickerView);

    /** 贴纸从未选中变为选中 */
    void onStickerSelected(TextStickerView stickerView);

    /** 单击贴纸 */
    void onStickerClicked(TextStickerView stickerView);

    /** 点击删除按钮 */
    void delete(TextStickerView stickerView);

    /** 点在贴纸外，贴纸原本未选中 */
    void onStickerEmptyTap(TextStickerView stickerView);

    /** 双击贴纸或点击编辑按钮：编辑文字 */
    void onStickerFocused(TextStickerView stickerView);

    /** 点在贴纸外，取消选中 */
    void onStickerDeselected(TextStickerView stickerView);

    /** 点击复制按钮 */
    void onStickerDuplicateClicked(TextStickerView stickerView);
}
