/*
 * Holds an app name and four boolean settings fixed at construction, and reports its name to
 * NamedActivity as the constant "AppComponent".
 */
package com.solraren.sdk.activity

import com.solraren.component.activity.NamedActivity

class AppComponentConfig (
    val firstFlag: Boolean,
    val secondFlag: Boolean,
    val appName: String,
    val thirdFlag: Boolean = true,
    val fourthFlag: Boolean = false
):NamedActivity{
    override fun getName(): String="AppComponent"
    val kvStorage by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    }
}
