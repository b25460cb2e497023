/*
 * One lazily created LiveData string channel for the whole process. post puts an action string in,
 * picking setValue or postValue by thread, and observers read it through the read-only
 * getEventData. As LiveData it keeps only the latest action and replays it to an observer that
 * becomes active.
 */
package com.solraren.component.activity.eventbus

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * 页面间消息（登录、退出、支付成功、次数刷新…）：整个进程共用一条通道，
 * 登录/支付页面发送，主页的各个 Fragment 观察
 */
class PageMessenger private constructor() {

    private val eventData = MutableLiveData<String>()

    fun post(action: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread the value is set at once. From other threads postValue hands it
            // to the main thread, and several quick posts keep only the last one.
            eventData.value = action
        } else {
            eventData.postValue(action)
        }
    }

    fun getEventData(): LiveData<String> = eventData

    companion object {
        @JvmStatic
        val instance: PageMessenger by lazy { PageMessenger() }
    }
}
