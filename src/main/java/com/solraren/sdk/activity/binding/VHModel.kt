/*
 * Base data model for a list item that binds to one item view at a time and sends events to a flow
 * without keeping that flow alive. onBind stores the view and runs onBindView, and unbind runs
 * onUnbind and then drops the view, so the two calls must alternate. Position and count are set
 * from outside, and count is also copied as text into an observable field. Each item is keyed by a
 * VHUnique, which compares by class.
 */
package com.solraren.sdk.activity.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.GridLayoutManager
import com.solraren.component.BayesLog
import com.solraren.sdk.activity.event.Event
import com.solraren.sdk.activity.event.EventFlow
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * ViewHolder数据层
 */
abstract class VHModel(flow: EventFlow<in Event>?){
    /**item未销毁时获取item*/
    private var itemView: View? = null
    /**
     * Held weakly, so once the flow has been collected dispatchEvent only logs an error instead of
     * sending.
     */
    private val eventFlowRef = WeakReference<EventFlow<in Event>?>(flow)

    /**
     * Both stay -1 until setPosition and setCount are called.
     */
    private var position = -1
    private var count = -1
    var info: ObservableField<CharSequence> = ObservableField()
    private val vhUnique: Lazy<VHUnique> = lazy { VHUnique(this.javaClass) }

    private var layoutIndex: Int = -1
    private var attached: Boolean = false
    fun getItemView() = itemView
    fun getPosition(): Int = position
    fun getCount(): Int = count

    open fun getSpanSize(gridLayoutManager: GridLayoutManager): Int = 1

    /**
     * Same value for every instance of the same subclass, because the key depends only on the
     * runtime class.
     */
    fun getUniqueHash(): Int {
        return getUniqueKey().getAbsHash()
    }

    fun getUniqueKey() = vhUnique.value

    fun isAttached(): Boolean = attached

    //onBind（③各个属性的监听及视图关联）
    fun onBind(itemView: View? = null) {
        if (itemView == null) return
        // A second onBind while attached is ignored, so onBindView runs once per bind cycle even
        // if it is called again with another view.
        if (attached) return
        synchronized(this) {
            attached = true
            this.itemView = itemView
            onBindView(itemView)
        }
    }

    @CallSuper
    open fun onBindView(itemView: View) {
    }

    fun unbind() {
        if (!attached) return
        synchronized(this) {
            // attached is cleared before onUnbind runs, but itemView stays readable inside
            // onUnbind and is dropped only afterwards.
            attached = false
            onUnbind()
            itemView = null
        }
    }

    @CallSuper
    open fun onUnbind() {

    }

    //发送事件
    fun dispatchEvent(event: Event) {
        val eventFlow = eventFlowRef.get()
        if (eventFlow != null) {
            eventFlow.send(event)
        } else {
            BayesLog.error("bayes_log", "发送事件时，eventFlowRef.get() == null，请检查${this::class.java.simpleName}的构造函数是否绑定EventFlow")
        }
    }

    //setPosition
    fun setPosition(position: Int) {
        this.position = position
    }

    fun setCount(count: Int) {
        this.count = count
        // Example: setCount(3) stores 3 and sets info to the text "3".
        info.set(count.toString())
    }

    /**
     * 子类通过[createBinding]创建的binding，也可自行重写[createView]进行item的解析
     * 子类重写时注意[attachToRoot]为false
     */
    abstract fun createView(inflater: LayoutInflater, parent: ViewGroup?): View

    //####VHUnique######################
    //标识item的唯一键，重写了equals和hashCode
    class VHUnique(val clazz: Class<*>) {
        /**
         * 额外Key
         * 可以通过生成uniqueKey时额外修改clazz字段以标识Unique以外的key，比如id等
         */
        fun withClazz(clazz: Class<*> = this.clazz): VHUnique {
            return VHUnique(clazz)
        }

        fun getKeyClass() = clazz

        fun getAbsHash() = abs(hashCode())

        override fun equals(other: Any?): Boolean {
            return if (other is VHUnique) {
                // Two keys are equal exactly when they hold the same Class object, which agrees
                // with hashing by class name.
                other.clazz == this.clazz
            } else {
                false
            }
        }

        //按类的全名计算哈希值
        override fun hashCode(): Int {
            // Hashes by the fully qualified name, so same-named classes in different packages get
            // different view types.
            return clazz.name.hashCode()
        }

        override fun toString(): String {
            return "VHUnique(clazz=$clazz)"
        }
    }

}
