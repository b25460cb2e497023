/*
 * An action that does nothing when invoked and returns Unit.
 */
package com.solraren.imgmeta.util.image

object ShowStitchingPop2Action : () -> Unit {
    override fun invoke() {
    }
}
