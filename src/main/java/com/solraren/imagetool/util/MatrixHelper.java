/*
 * Holds a 3 by 3 float matrix as nine row-major values and offers copying, an inverse limited to
 * scale and translation, in-place multiplication and printing. copy and toArray hand out fresh
 * arrays, so a copy does not share values with its source.
 */
package com.solraren.imagetool.util;

import java.io.PrintStream;

public class MatrixHelper {

    public float values[] = new float[9];

    public MatrixHelper() {

    }

    public MatrixHelper(float[] data) {
        this();
        setValues(data);
    }

    public MatrixHelper copy() {
        return new MatrixHelper(this.toArray());
    }

    /**
     * 返回矩阵数据数组
     *
     * @return 返回数组
     */
    public float[] toArray() {
        float result[] = new float[9];
        System.arraycopy(values, 0, result, 0, 9);
        return result;
    }


    /**
     * 返回逆矩阵（仅缩放与平移）
     *
     * @return 提供的当前矩阵的逆矩阵
     */
    public MatrixHelper invert() {
        float[] m = this.copy().toArray();
        float a00 = m[0];
        float a11 = m[4];

        float[] mr = new float[9];

        // Only the diagonal scales at 0 and 4 and the translations at 2 and 5 are used, and other
        // entries are ignored. Scale 2 with translation 10 inverts to scale 0.5 with translation
        // -5, and a zero scale yields infinite or NaN entries from float division.
        mr[0] = 1f / a00;
        mr[1] = 0f;
        mr[2] = -1 * values[2] / a00;
        mr[3] = 0;
        mr[4] = 1 / a11;
        mr[5] = -1 * values[5] / a11;
        mr[6] = 0;
        mr[7] = 0;
        mr[8] = 1;

        return new MatrixHelper(mr);
    }


    /**
     * 计算两个矩阵的乘积
     *
     * @param other 矩阵
     */
    public void multiply(MatrixHelper other) {
        // Both operands are copied before any value is written, so this = this × other stays
        // correct even when other is this.
        float[] m1 = this.copy().toArray();
        float[] m2 = other.copy().toArray();

        this.values[0] = m1[0] * m2[0] + m1[1] * m2[3] + m1[2] * m2[6];
        this.values[1] = m1[0] * m2[1] + m1[1] * m2[4] + m1[2] * m2[7];
        this.values[2] = m1[0] * m2[2] + m1[1] * m2[5] + m1[2] * m2[8];

        this.values[3] = m1[3] * m2[0] + m1[4] * m2[3] + m1[5] * m2[6];
        this.values[4] = m1[3] * m2[1] + m1[4] * m2[4] + m1[5] * m2[7];
        this.values[5] = m1[3] * m2[2] + m1[4] * m2[5] + m1[5] * m2[8];

        this.values[6] = m1[6] * m2[0] + m1[7] * m2[3] + m1[8] * m2[6];
        this.values[7] = m1[6] * m2[1] + m1[7] * m2[4] + m1[8] * m2[7];
        this.values[8] = m1[6] * m2[2] + m1[7] * m2[5] + m1[8] * m2[8];
    }

    public void print() {
        PrintStream out = System.out;
        out.println("data--->" + values[0] + "  " + values[1] + "  " + values[2]);
        out.println("              " + values[3] + "  " + values[4] + "  " + values[5]);
        out.println("              " + values[6] + "  " + values[7] + "  " + values[8]);
    }

    public void setValues(float[] data) {
        // Copies data.length entries: a shorter array leaves the remaining values unchanged, and a
        // longer one throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < data.length; i++) {
            this.values[i] = data[i];
        }
    }
}
