/*
 * An action whose invoke body is empty, so calling it does nothing.
 */
package com.solraren.imgmeta.util.image

object PicChangeAction : () -> Unit {
    override fun invoke() {
    }
}
