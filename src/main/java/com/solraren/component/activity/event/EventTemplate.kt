/*
 * Defines a typed event kind identified by its description and data class. toEvent wraps a value
 * into a SingleEvent, and dispatch lets a handler test an event against this kind.
 */
package com.solraren.component.activity.event

import com.solraren.component.BayesLog

open class EventTemplate<Data>(
    val desc: String,
    val clazz: Class<Data>,
) {
    /**
     * Returns null when the event was handled here, else the same event so the caller can try the
     * next template.
     */
    fun dispatch(event: SingleEvent, callback: (Data) -> Unit): SingleEvent? {
        return if (this == event.action.template) {
            val data = event.action.data as? Data
            if (data != null) {
                callback(data)
            } else {
                BayesLog.error("bayes_log", "${event}的data不是[$clazz]类型")
            }
            null
        } else {
            event
        }
    }

    fun toEvent(data: Data): SingleEvent {
        return SingleEvent(EventAction(this, data))
    }

    override fun equals(other: Any?): Boolean {
        // Two templates with equal desc and clazz are interchangeable, and hashCode sums the same
        // two fields.
        if (other is EventTemplate<*>) {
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
