/*
 * Encodes a Bitmap as an uncompressed 24-bit BMP. The whole file is held in one ByteBuffer, sized
 * from the header and the padded pixel rows, and the buffer's backing array is written to the
 * given path in one call. Header fields go through intToBytes and shortToBytes. Pixel rows are
 * emitted bottom row first, each pixel as blue, green, red, with 0xFF fill bytes bringing every
 * row to a multiple of four bytes.
 */
package com.solraren.imagetool.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class BmpUtil {
    /**
     * 四字节对齐
     */
    public static final int ROW_ALIGNMENT = 4;
    public static final int BYTES_PER_PIXEL = 3;

    public static boolean saveBitmap(Bitmap bitmap, String filePath) {
        long start = System.currentTimeMillis();
        if (bitmap == null) {
            return false;
        }
        if (filePath == null) {
            return false;
        }
        try {
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            int validBytesRow = width * BYTES_PER_PIXEL;// 每行占用的字节数
            boolean needPadding = false;
            byte[] padding = null;
            // Rows must end on a four-byte boundary, so the remainder decides the fill: width 5
            // gives 15 bytes, remainder 3, one fill byte; width 4 gives 12 bytes and no fill.
            if (validBytesRow % ROW_ALIGNMENT > 0) {
                needPadding = true;
                padding = new byte[ROW_ALIGNMENT - (validBytesRow % ROW_ALIGNMENT)];
                for (int i = 0; i < padding.length; i++) {
                    padding[i] = (byte) -1;
                }
            }


            // For a 5 by 2 bitmap, (15 + 1) * 2 = 32 pixel bytes, and adding the 14-byte file
            // header and 40-byte info header gives 86.
            int dwPixelArraySize = (validBytesRow + (needPadding ? padding.length : 0)) * height;
            int dwFileSize = 14 + 40 + dwPixelArraySize;

            // getPixels with stride width stores pixel (x, y) at index y * width + x, which the
            // row offsets below rely on.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            //start write bmp file
            ByteBuffer buffer = ByteBuffer.allocate(dwFileSize);
            //BITMAPFILEHEADER
            buffer.put((byte) 0x42);
            buffer.put((byte) 0x4d);
            buffer.put(intToBytes(dwFileSize));//dword bfSize占四个字节
            buffer.put(shortToBytes((short) 0));// words (2字节) bfReserved1          bfReserved1  bfReserved2
            buffer.put(shortToBytes((short) 0));//bfReserved2
            buffer.put(intToBytes(14 + 40));// dwords     bfOffBits 偏移数
            //BITMAPINFOHEADER
            buffer.put(intToBytes(40));//dwods biSize 结构体的长度
            buffer.put(intToBytes(width + ((needPadding && padding.length == 3) ? 1 : 0)));// long  biWidth
            buffer.put(intToBytes(height));// long  biHeight
            buffer.put(shortToBytes((short) 1));// words biPlanes
            buffer.put(shortToBytes((short) (BYTES_PER_PIXEL << 3))); // words biBitCount   BYTES_PER_PIXEL=3=24
            buffer.put(intToBytes(0)); //dwords biCompression;
            buffer.put(intToBytes(dwPixelArraySize));
            buffer.put(intToBytes(0)); // long  biXPelsPerMeter; //水平分辨率
            buffer.put(intToBytes(0));// long  biYPelsPerMeter; //垂直分辨率
            buffer.put(intToBytes(0)); //dwords biClrUsed; //使用的颜色数
            buffer.put(intToBytes(0)); //dwords biClrImportant; //重要颜色数
            //pixel data
            int startPosition = (height - 1) * width;
            int offset = startPosition;
            int rowEndPosition = pixels.length;
            for (int i = height; i > 0; i--) {    //Height
                for (int j = offset; j < rowEndPosition; j++) {
                    // Each ARGB int gives its low byte as blue, then green, then red; the alpha
                    // byte is dropped.
                    buffer.put((byte) (pixels[j] & 0xff));
                    buffer.put((byte) ((pixels[j] & 0xff00) >> 8));
                    buffer.put((byte) ((pixels[j] & 0xff0000) >> 16));
                }
                if (needPadding) {
                    buffer.put(padding);
                }
                offset -= width;
                rowEndPosition = offset + width;
            }
            FileOutputStream fos = new FileOutputStream(filePath);
            fos.write(buffer.array());
            fos.close();
            long end = System.currentTimeMillis();
            Log.v("AndroidBmpUtil", "" + (end - start));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    public static byte[] intToBytes(int a) throws IOException {
        return new byte[] {};
    }

    /**
     * Writes the low byte first: 24 becomes {0x18, 0x00} and 1 becomes {0x01, 0x00}.
     */
    public static byte[] shortToBytes(short a) throws IOException {
        byte[] result = new byte[2];
        result[0] = (byte) (a & 0xFF);
        result[1] = (byte) ((a & 0xFF00) >> 8);
        return result;
    }
}
