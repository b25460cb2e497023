/*
 * Runs a callback repeatedly on the main thread at a fixed period. start schedules a TimerTask on
 * this Timer's own background thread, and each tick posts a message to a handler bound to the main
 * looper, which then calls running with this timer.
 */
package com.solraren.sdk.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.util.Timer
import java.util.TimerTask

internal class MyTimer(
    private val period: Long,
    running: (MyTimer) -> Unit = {}
) : Timer() {
    var task: TimerTask? = null
    val handler: Handler = TimerHandler(running, this, Looper.getMainLooper())

    private class TimerHandler(private val running: (MyTimer) -> Unit, private val timer: MyTimer, looper: Looper) :
        Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            running(timer)
        }
    }

    fun start() {
        val myTimerTask = object : TimerTask() {
            override fun run() {
                val m = Message()
                m.what = 1
                // This sends the message to the handler, so `running`
                // executes on the main looper, not the Timer's thread.
                handler.sendMessage(m)
            }
        }
        task = myTimerTask
        // The first tick comes one period after start, not at once. Each call schedules a fresh
        // task, and task holds only the latest one. A period of zero or less makes schedule throw.
        schedule(myTimerTask, period, period)
    }
}
