/*
 * Adapts a lambda with a TimerTask receiver into a TimerTask, and run invokes that lambda on the
 * task itself.
 */
package concurrency

import java.util.TimerTask

class ActionTimerTask(
    private val action: TimerTask.() -> Unit
) : TimerTask() {

    override fun run() = action()
}
