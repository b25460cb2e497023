/*
 * Holds one shared integer constant, ZERO, whose value is 0.
 */
package com.solraren.imgmeta;

public class CommonConstants {
    public final static int ZERO = 0;
}
