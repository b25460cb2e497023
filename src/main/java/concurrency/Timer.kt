/*
 * Wraps java.util.Timer so callers pass a lambda with a TimerTask receiver instead of subclassing.
 * timerTask turns each lambda into an ActionTimerTask, so inside the block, this is the task, and
 * the block can cancel itself. The top-level builders create a fresh Timer through newTimer and
 * schedule one task on it. The Timer extensions schedule on an existing timer and return the task.
 * The FixedRate variants use scheduleAtFixedRate, which catches up runs missed through delay. The
 * others use schedule, which spaces each run from the previous actual run.
 */
package concurrency

import java.util.Date
import java.util.Timer
import java.util.TimerTask

inline fun fixedRateTimer(
    name: String? = null,
    daemon: Boolean = false,
    startDelay: Long = 0,
    period: Long,
    crossinline action: TimerTask.() -> Unit
): Timer {
    return newTimer(name, daemon).apply {
        scheduleAtFixedRate(timerTask(action), startDelay, period)
    }
}

inline fun fixedRateTimerAt(
    name: String? = null,
    daemon: Boolean = false,
    startAt: Date,
    period: Long,
    crossinline action: TimerTask.() -> Unit
): Timer {
    return newTimer(name, daemon).apply {
        scheduleAtFixedRate(timerTask(action), startAt, period)
    }
}

inline fun Timer.scheduleTask(
    delay: Long,
    period: Long,
    crossinline action: TimerTask.() -> Unit
): TimerTask {
    val task = timerTask(action)
    this.schedule(task, delay, period)
    return task
}

inline fun Timer.scheduleTaskOnce(
    delay: Long,
    crossinline action: TimerTask.() -> Unit
): TimerTask {
    val task = timerTask(action)
    this.schedule(task, delay)
    return task
}

inline fun Timer.scheduleTaskAt(
    time: Date,
    period: Long,
    crossinline action: TimerTask.() -> Unit
): TimerTask {
    val task = timerTask(action)
    this.schedule(task, time, period)
    return task
}

inline fun Timer.scheduleTaskOnceAt(
    time: Date,
    crossinline action: TimerTask.() -> Unit
): TimerTask {
    val task = timerTask(action)
    this.schedule(task, time)
    return task
}

inline fun Timer.scheduleFixedRateTask(
    delay: Long,
    period: Long,
    crossinline action: TimerTask.() -> Unit
): TimerTask {
    val task = timerTask(action)
    this.scheduleAtFixedRate(task, delay, period)
    return task
}

inline fun Timer.scheduleFixedRateTaskAt(
    time: Date,
    period: Long,
    crossinline action: TimerTask.() -> Unit
): TimerTask {
    val task = timerTask(action)
    this.scheduleAtFixedRate(task, time, period)
    return task
}

@PublishedApi
internal fun newTimer(name: String?, isDaemon: Boolean): Timer {
    // With a null name the nameless constructor is used, so Timer assigns its own default thread
    // name.
    return if (name == null) {
        Timer(isDaemon)
    } else {
        Timer(name, isDaemon)
    }
}

inline fun timer(
    name: String? = null,
    daemon: Boolean = false,
    startDelay: Long = 0,
    period: Long,
    crossinline action: TimerTask.() -> Unit
): Timer {
    return newTimer(name, daemon).apply {
        schedule(timerTask(action), startDelay, period)
    }
}

inline fun timerAt(
    name: String? = null,
    daemon: Boolean = false,
    startAt: Date,
    period: Long,
    crossinline action: TimerTask.() -> Unit
): Timer {
    return newTimer(name, daemon).apply {
        schedule(timerTask(action), startAt, period)
    }
}

inline fun timerTask(crossinline action: TimerTask.() -> Unit): TimerTask {
    return ActionTimerTask { action() }
}
