package com.solraren.component.activity

import android.app.Application

/**
 * @Title: AppComponent
 * @Description: Application生命周期的用于初始化相关的组件
 */
class AppComponent(
    override val config: AppComponentConfig, // 这行定义了一个公开的字段，名为 config。这个字段的类型是 AppComponentConfig，变量是不可变的
    components: List<Component<*>> // 列表中的组件应该实现 Component 接口(Component 没有很严格的约束类型，任何类型)
) : Component<AppComponentConfig> {

    /**
     * Each new instance overwrites the shared config, so the most recently created one wins.
     */
    init {
        sharedConfig = config // 保存为全局共享配置
    }
    // 在 Kotlin 中，"伴生对象"（companion object）是一种特殊的对象，它可以共享所在类的私有成员，并且它的所有成员都可以被视作是直接在包含它们的类中定义的，就像是静态的一样。伴生对象也是单例的
    // 在 AppComponent 伴生对象声明了一个变量叫做 sharedConfig，它的类型是 AppComponentConfig?，一个可为空类型
    // `companion object` 块内的 `sharedConfig` 是一个类型为 `AppComponentConfig?` 的可空类型变量
    // 可空类型允许变量持有一个 `AppComponentConfig` 的实例或者 `null`
    // 如果没有值被赋予，默认为 `null`，表示当前没有共享配置被设置
    companion object {
        // 定义一个字符串常量 TAG_NAME 赋值为 "AppComponent"
        const val TAG_NAME = "AppComponent"

        var sharedConfig: AppComponentConfig? = null
    }

    // 列表 <Component<*>> 是你要在这个类中管理的组件的集合。这里的 * 星投影表示列表可以包含任何类型的组件
    // 下面的代码中，在类里面 定义了一个 components 的属性
    private val components = components //等效于 this.components = components
    // 检测和管理应用程序中的组件依赖关系。它使你的应用能够定义组件之间的依赖关系，并根据这些关系确保它们以正确的顺序被初始化或更新
    private val componentManager = ComponentDependenciesProcessor(config.releaseEnabled)


    /**
     * The component list is sorted in onCreate and again in onForeground; other callbacks see
     * whatever the manager last produced.
     */
    override fun onCreate(application: Application) {
        componentManager.sortComponents(components)
        componentManager.getInitialComponents().forEach { component ->
            component.onCreate(application)
        }
    }

    // onTrimMemory 这个重写函数在系统的内存不足时
    override fun onTrimMemory(application: Application, level: Int, processImportant: Boolean) {
        componentManager.getInitialComponents().forEach { component ->
            component.onTrimMemory(application, level, processImportant)
        }
    }



    override fun onForeground(application: Application, processImportant: Boolean) {
        // 排序所有组件
        componentManager.sortComponents(components)
        // 为所有的BaseModule注册config
        componentManager.getInitialComponents().filterIsInstance<BaseModule<*>>().forEach { module ->
            module.config.appConfig = config
        }
        componentManager.getInitialComponents().forEach { component ->
            component.onForeground(application, processImportant)
        }
    }

    /**
     * Components are notified in the same order the manager last produced.
     */
    override fun onBackground(application: Application, processImportant: Boolean) {
        componentManager.getInitialComponents().forEach { component ->
            component.onBackground(application, processImportant)
        }
    }
}
