/*
 * Wraps one EventAction for delivery to EventTemplate.dispatch.
 */
package com.solraren.component.activity.event

/*
* 携带单个数据的事件，由 EventTemplate.dispatch 匹配，匹配后即被消费（返回 null）
* */
class SingleEvent(
    val action: EventAction<*>,
) : EventConstants {

    /**
     * True only if both the template and the carried value equal the given ones.
     */
    fun matches(template: EventTemplate<*>, data: Any): Boolean {
        return action.template == template && action.data == data
    }

    override fun toString(): String {
        return "{action:$action}"
    }
}
