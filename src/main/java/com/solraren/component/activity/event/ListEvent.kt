/*
 * Event that wraps one ListAction and prints as its action.
 */
package com.solraren.component.activity.event

class ListEvent(
    val action: ListAction<*>,
) : EventConstants {

    override fun toString(): String {
        return "{action:$action}"
    }
}
