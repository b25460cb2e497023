package com.solraren.sdk.activity

class AppComponentConfig (
    val firstFlag: Boolean,
    val secondFlag: Boolean,
    val appName: String,
    val thirdFlag: Boolean = true,
    val fourthFlag: Boolean = false
):ComponentConfig{
    override val name: String="AppComponent"
    /**
     * Computed once on first access, under a lock.
     */
    val kvStorage by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    }
}
