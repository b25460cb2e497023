/*
 * Abstract NamedActivity base whose lateinit appConfig throws if read before it is assigned.
 */
package com.solraren.component.activity

/**
 * @Title: BaseComponent
 */
abstract class BaseComponent : NamedActivity {
    lateinit var appConfig: AppComponentConfig
}
