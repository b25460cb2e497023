/*
 * Serializable holder for a named coordinate system with latitude and longitude.
 */
package com.solraren.sdk.basic.model;

public class CoordinateModel extends BYBaseModel {

    /**
     * 坐标系名称
     */
    public String label;
    /**
     * 纬度
     */
    public double latitude;
    /**
     * 经度
     */
    public double longitude;
}
