package com.solraren.component.activity

/**
 * @Title: AppComponentConfig
 * @Description: 这个类充当`AppComponent`的配置。它包含关键设置，如调试和发布模式、应用程序名称以及各种其他参数。这种布置允许轻松地对应用程序的行为进行结构化和可扩展的配置
 */
class AppComponentConfig(
    val debugEnabled: Boolean,// 这个布尔值为 true 时表示应用程序运行在调试模式下，为 false 时则表示在发布或生产环境中运行
    val releaseEnabled: Boolean,// 这个布尔值为 true时表示应用程序处于发布或生产环境
    private val appName: String,// 和AppComponent继承的NaemdActivity接口的name是两个值，两个值值又要抽象到 一个里面去
    val autoInit: Boolean = true,// 这个布尔值用来决定配置是否应该自动初始化或更新
    val lazyLoad: Boolean = false,// 这个布尔值表明资源是否应该在它们被需求时才加载
) : NamedActivity {
    /**
     * This fixed name is separate from appName, so the two can differ.
     */
    override fun getName(): String = "AppComponent" // 这个字段给 AppComponent 赋予了一个名称  "AppComponent"
    fun getAppName(): String {
        return appName
    }

    // 键值对存储，首次访问时才初始化
    val kvStorage by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {

    }
}
