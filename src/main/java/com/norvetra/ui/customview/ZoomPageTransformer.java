/*
 * Shrinks and dims ViewPager pages as they move off center: scale falls from 1 at the center to a
 * floor of 0.85, and alpha maps that scale range onto 0.5 to 1.
 */
package com.norvetra.ui.customview;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomPageTransformer   implements ViewPager.PageTransformer{
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (!(position >= -1 || position <= 1)) {
            return;
        }

        float height = page.getHeight(); // 视图的高度
        float width = page.getWidth();

        // Position 0.1 gives scale 0.9; any |position| of 0.15 or more hits the 0.85 floor.
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float translateY = (1 - scaleFactor) * height / 2;// 算出Y轴方向预移位多少像素
        float translateX = (1 - scaleFactor) * width / 2;

        page.setPivotY(0.5f * height); // 图中点
        page.setPivotX(0.5f * width);

        if (position < 0) {// 当距离中心页在-1~0范围时
            // X轴移动的距离=移位像素-偏移的像素
            page.setTranslationX(translateX - translateY / 2);
        } else {// 当距离中心页在0~1范围时
            // Pages on the right shift left by the same amount, so both neighbours are pulled
            // toward the center page.
            page.setTranslationX(-translateX + translateY / 2);
        }

        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);
        // Scale 0.9 gives 0.5 + 0.05 / 0.15 * 0.5, about 0.667.
        page.setAlpha(MIN_ALPHA   + (scaleFactor - MIN_SCALE) // 缩放系数从[0.85,1]调整到[0,1]
                / (1 - MIN_SCALE) * (1 - MIN_ALPHA)); // 按图像透明度设为0.5~1;
    }
}
