/*
 * Declares an empty final class with no fields or methods.
 */
package com.solraren.component.utils;

public final class SpareUtilsE {
}
