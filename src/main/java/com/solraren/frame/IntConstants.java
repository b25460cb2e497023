/*
 * Holds a single public int constant, ZERO, equal to 0.
 */
package com.solraren.frame;

public class IntConstants {

    public static final int ZERO = 0;
}
