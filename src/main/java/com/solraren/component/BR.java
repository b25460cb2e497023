/*
 * Declares one binding id constant, ALL, with value zero.
 */
package com.solraren.component;

public class BR {
  public static final int ALL = 0;
}
