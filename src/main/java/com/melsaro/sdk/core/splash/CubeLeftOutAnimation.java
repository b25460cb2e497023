/*
 * Moves a view with a camera translation and a Y-axis rotation to form the outgoing face of a
 * horizontal cube flip. initialize stores the view size and creates the Camera and Matrix, which
 * every frame then reuses. applyTransformation builds a 3D matrix from the progress and appends it
 * to the frame's transformation.
 */
package com.melsaro.sdk.core.splash;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.melsaro.sdk.util.ADLog;

/**
 * Description: 水平翻转动画效果
 */
public class CubeLeftOutAnimation extends Animation {

    public Camera camera;
    public Matrix matrix;
    public int width;
    public int height;

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        try {
            /**
             * interpolatedTime是我们从0.0~1.0 平均分配的进度
             * 现在我们使它旋转的角度也随着进度一起一点点改变
             */
            super.applyTransformation(interpolatedTime, t);
            // The angle falls from 50 degrees at the start to 0 at the end. At progress 0.5 it is
            // 25 degrees, with a camera shift of minus half the width.
            float rotateY = (1.0f - interpolatedTime) * 50f;

            camera.save();
            //仅仅使X坐标产生位移是不够的，因为动画播放过程中View一样处于宽度范围之内，所以仅仅是镜像翻转并不能使View“移出屏幕”
            camera.translate(-width * interpolatedTime, 0.0f, 0.0f);
            camera.rotateY(rotateY);
            camera.getMatrix(matrix);
            camera.restore();

            //旋转之后，View左上角的坐标也会发生变化，因此使用矩阵再次对其进行调整
            //由于做了翻转，View的位置发生了偏移，再次执行一次反向偏移
            matrix.postTranslate(width, height / 2);
            // height / 2 is integer division, so an odd height of 101 gives a vertical offset of
            // 50 pixels.
            matrix.preTranslate(0.0f, -height / 2);

            ADLog.high("[CubeLeftOutAnimation] rotate = " + rotateY);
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
