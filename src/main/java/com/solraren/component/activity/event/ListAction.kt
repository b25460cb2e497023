/*
 * Pairs a list template with the list of values it carries.
 */
package com.solraren.component.activity.event

data class ListAction<Data>(
    val template: ListTemplate<Data>,
    val list: List<Data>,
) {
    override fun toString(): String {
        return "{template:$template,list:$list}"
    }
}
