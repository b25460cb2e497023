/*
 * Mirrors EventTemplate for lists: a kind identified by description and element class, whose
 * toEvent builds a ListEvent and whose dispatch hands the list to a callback.
 */
package com.solraren.component.activity.event

import com.solraren.component.BayesLog

data class ListTemplate<Data>(
    val desc: String,
    val clazz: Class<Data>,
) {
    /**
     * Null means consumed; an unmatched event is returned unchanged for another template to try.
     */
    fun dispatch(event: ListEvent, callback: (List<Data>) -> Unit): ListEvent? {
        return if (this == event.action.template) {
            val list = event.action.list as? List<Data>
            if (list != null) {
                callback(list)
            } else {
                BayesLog.error("Event", "${event}的list不是[$clazz]类型")
            }
            null
        } else {
            event
        }
    }

    fun toEvent(data: List<Data>): ListEvent {
        return ListEvent(ListAction(this, data))
    }

    /**
     * Equality ignores list contents, so any two templates with the same text and class match.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ListTemplate<*>) {
            if (other.desc == desc && other.clazz == clazz) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return desc.hashCode() + clazz.hashCode()
    }

    override fun toString(): String {
        return "{desc:$desc,clazz:$clazz}"
    }
}
