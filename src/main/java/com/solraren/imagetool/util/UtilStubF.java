/*
 * Declares a final class that defines no fields, methods or constructors.
 */
package com.solraren.imagetool.util;

public final class UtilStubF {
}
