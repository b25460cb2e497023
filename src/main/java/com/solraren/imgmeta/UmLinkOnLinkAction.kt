/*
 * Runs the function returned by activity.linkAction(), fetching it again on every invocation.
 */
package com.solraren.imgmeta

internal class UmLinkOnLinkAction(private val activity: MainActivity) : () -> Unit {

    override operator fun invoke() {
        activity.linkAction().invoke()
    }

}
