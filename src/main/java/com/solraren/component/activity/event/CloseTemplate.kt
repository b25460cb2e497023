package com.solraren.component.activity.event

/*
 * 关闭页面的事件模板
 **/
class CloseTemplate(desc: String = "关闭页面") : EventTemplate<Any>(desc, Any::class.java)
