package com.solraren.imagetool.picker;

public interface OnViewPagerListener {

    // 初始化
    void onInit();

    // ViewPager 释放
    void onPageReleased(boolean isNext, int position);

    // ViewPager item 被选中
    void onPageSelected(int position, boolean isBottom);
}
