/*
 * Pairs an event template with the one value it carries.
 */
package com.solraren.component.activity.event

data class EventAction<Data>(
    val template: EventTemplate<Data>,
    val data: Data,
) {
    override fun toString(): String {
        return "{template:$template,data:$data}"
    }
}
