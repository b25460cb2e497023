/*
 * Gives a lazy per-thread value initialiser and a configurable thread factory.
 */
package concurrency

inline fun <T> ThreadLocal<T>.getOrSet(defaultValue: () -> T): T {
    var value = get()
    // A stored null counts as absent, so defaultValue runs again and its result is stored.
    if (value == null) {
        value = defaultValue()
        set(value)
    }
    return value
}

fun newThread(
    start: Boolean = true,
    isDaemon: Boolean = false,
    contextClassLoader: ClassLoader? = null,
    name: String? = null,
    priority: Int = -1,
    block: () -> Unit
): Thread {
    val thread = object : Thread() {
        override fun run() {
            block.invoke()
        }
    }
    if (isDaemon) {
        thread.isDaemon = true
    }
    // The default of -1, or any value of 0 or below, keeps the inherited priority.
    if (priority > 0) {
        thread.priority = priority
    }
    if (name != null) {
        thread.name = name
    }
    if (contextClassLoader != null) {
        thread.contextClassLoader = contextClassLoader
    }
    if (start) {
        thread.start()
    }
    return thread
}
