/*
 * Builds a new ARGB_8888 bitmap with a watermark laid over a source image, either by passing both
 * pixel arrays to a native routine or by drawing both bitmaps onto a Canvas. The centered variant
 * works out offsets and delegates to drawWatermarkAt, and the input bitmaps are only read.
 */
package com.solraren.imagetool;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class WaterMake {

    public static native int[] picWaterMark(int[] src, int srcWidth, int srcHeight, int[] waterMarkPixel,
                                            int markWidth, int markHeight, int offsetX, int offsetY);


    public static Bitmap blendWatermarkPixels(Bitmap src, Bitmap water) {
        if (src == null || water == null) {
            return null;
        }
        int width = src.getWidth();
        int height = src.getHeight();

        // One int per pixel, rows of width entries, filled with packed ARGB colors by getPixels.
        int[] srcPixels = new int[width * height];

        src.getPixels(srcPixels, 0, width, 0, 0, width, height);

        // 获取水印的像素
        int markWidth = water.getWidth();
        int markHeight = water.getHeight();

        int[] watermarkPixel = new int[markWidth * markHeight];
        water.getPixels(watermarkPixel, 0, markWidth, 0, 0, markWidth, markHeight);

        // The mark's offset is x 0 and y height - markHeight; e.g. a 1000-pixel-tall image with a
        // 200-pixel-tall mark gives offsetY 800.
        int[] resultPixels = picWaterMark(srcPixels, width, height, watermarkPixel, markWidth, markHeight, 0, height - markHeight);

        Bitmap resultBm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // setPixels reads width * height entries, so the native result must be at least that long.
        resultBm.setPixels(resultPixels, 0, width, 0, 0, width, height);
        return resultBm;
    }


    /**
     * 在bitmap上面添加一个水印bitmap，注意这里只支持添加一个
     * 大概的思路就是先将需要添加水印的图片绘制为一个新的bitmap上，
     * 然后再将水印绘制为bitmap，然后指定它的top和left即可。
     *
     * @param bitmap    需要被添加水印的图片bitmap
     * @param waterMark 水印bitmap
     * @param left      水印bitmap的最左边
     * @param top       水印bitmap的最上边
     * @return 返回添加水印后的新bitmap
     */
    public static Bitmap drawWatermarkAt(Bitmap bitmap, Bitmap waterMark, int left, int top) {
        // A null base gives null; otherwise the base is copied onto a new bitmap of the same size
        // and the mark is drawn over it at (left, top).
        if (bitmap == null) {
            return null;
        }
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);

        canvas.drawBitmap(waterMark, left, top, null);

        canvas.save();

        canvas.restore();

        return newBitmap;
    }


    /**
     * 给定一个bitmap添加一个水印图片，并且设置位置为中间位置
     *
     * @param bitmap    需要被添加水印的图片bitmap
     * @param waterMark 水印bitmap
     * @return 添加水印后的bitmap
     */
    public static Bitmap drawWatermarkCentered(Bitmap bitmap, Bitmap waterMark) {
        // Halves the size gap with integer division; e.g. width 1080 and a 300-wide mark give left
        // 390, and a mark larger than the image gives negative offsets.
        int left = (bitmap.getWidth() - waterMark.getWidth()) / 2;
        int top = (bitmap.getHeight() - waterMark.getHeight()) / 2;
        return drawWatermarkAt(bitmap, waterMark, left, top);
    }
}
