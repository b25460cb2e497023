/*
 * Creates an object from a class's generic supertype by reflection.
 */
package mvp

import java.lang.reflect.ParameterizedType

object GenericUtil {
    /**
     * 按类声明的泛型参数创建实例，例如 XxActivity : BaseComActivity<XxPresenter> 得到 XxPresenter()
     *
     * @param index 泛型参数的位置
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> createInstance(obj: Any, index: Int): T? {
        // Walks up to the first superclass declared with type arguments and calls the no-arg
        // constructor of the argument at index. A failing constructor, a non-class argument, or no
        // parameterized superclass all give null.
        var clazz: Class<*>? = obj.javaClass
        while (clazz != null) {
            val type = clazz.genericSuperclass
            if (type is ParameterizedType) {
                val argument = type.actualTypeArguments[index]
                return try {
                    (argument as Class<T>).getDeclaredConstructor().newInstance()
                } catch (e: Exception) {
                    null
                }
            }
            clazz = clazz.superclass
        }
        return null
    }
}
