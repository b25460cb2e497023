/*
 * An action that does nothing when invoked and returns Unit.
 */
package com.solraren.imgmeta.util.image

object GuideNewUserRewardAction : () -> Unit {
    override fun invoke() {
    }
}
