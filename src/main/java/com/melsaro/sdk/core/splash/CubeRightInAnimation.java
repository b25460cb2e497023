/*
 * Builds the incoming face of a horizontal cube flip from a camera translation and a Y-axis
 * rotation. The view size, Camera and Matrix come from initialize and are reused on every frame.
 * applyTransformation appends the resulting matrix to the frame's transformation.
 */
package com.melsaro.sdk.core.splash;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Description: 水平翻转动画效果
 */
public class CubeRightInAnimation extends Animation {

    public Camera camera;
    public Matrix matrix;
    public int height;
    public int width;

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        /**
         * interpolatedTime是我们从0.0~1.0 平均分配的进度
         * 现在我们使它旋转的角度也随着进度一起一点点改变
         */
        try {
            super.applyTransformation(interpolatedTime, t);
            camera.save();
            //仅仅使X坐标产生位移是不够的，因为动画播放过程中View一样处于宽度范围之内，所以仅仅是镜像翻转并不能使View“移出屏幕”
            float transX = width - width * interpolatedTime;
            camera.translate(transX, 0.0f, 0.0f);
            camera.rotateY(-50f * interpolatedTime);
            camera.getMatrix(matrix);
            camera.restore();

            //旋转之后，View左上角的坐标也会发生变化，因此使用矩阵再次对其进行调整
            //由于做了翻转，View的位置发生了偏移，再次执行一次反向偏移
            matrix.postTranslate(0.0f, height / 2);
            matrix.preTranslate(-width, -height / 2);

            t.getMatrix().postConcat(matrix);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 在动画开始时被调用
    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.camera = new Camera();
        this.matrix = new Matrix();
        this.width = width;
        this.height = height;
    }
}
