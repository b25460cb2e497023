package com.solraren.component.activity.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solraren.component.BayesLog
import com.solraren.component.activity.event.EventConstants
import com.solraren.component.activity.event.EventFlow
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * 自定义 model：扩展成 ViewHolderModel
 * @param flow 事件回调处理
 *  - flow参数可以为null，即 null事件监听类不回调数据
 *  - 因de为事件监听类传递的是 EventConstants 类型，因此该参数也只能接受Model的逻辑事件
 */
abstract class VHModel(flow: EventFlow<in EventConstants>?) {

    /**
     * 是否已经绑定
     */
    private var bound: Boolean = false

    /**
     * 已经绑定的View
     */
    var boundView: View? = null

    /**
     * 事件回调队列【弱引用】
     */
    private val eventFlowRef =
        WeakReference<EventFlow<in EventConstants>?>(flow)

    /**
     * 生成子view
     * @param inflater 布局加载器
     * @param parent 父布局，可为 null
     */
    abstract fun createView(inflater: LayoutInflater, parent: ViewGroup?): View

    /**
     * 当 onBindViewHolder 时的 position
     */
    var adapterPosition = RecyclerView.NO_POSITION

    /**
     * pending Position 缓存变量
     */
    var pendingPosition = RecyclerView.NO_POSITION

    /**
     *  ObservableField：用来支持 item 中布局数字的更新
     */
    var text: ObservableField<CharSequence> = ObservableField()

    /**
     * 自定义 item 布局中显示的数字【不是adapterPosition】。一般都是 这种类型的item： “商品列表  >”，这里的数字就是 列表条数n
     */
    var displayNumber = -1
        set(value) {
            field = value
            // Every assignment, including an unchanged value, pushes new text to observers.
            text.set(value.toString())
        }

    /**
     * 获取是否已绑定
     * @return bound true：绑定了View，false：没有绑定View
     */
    fun isBound() = bound

    /**
     * 根据 item 原子结构创建 VHModel
     * @param view 原子结构布局
     * - 如果 view 为null无法绑定，则无法使用 ViewBinding 的功能
     */
    fun onBind(view: View? = null) {
        // 取消同一个Model重复bonding
        if (view == null) {
            return
        }
        // A second bind is ignored until unbind runs, so the first view stays attached even if a
        // different view is passed.
        if (bound) {
            return
        }
        // The bound check sits outside the lock, so two threads could both pass it; the lock only
        // orders the writes.
        synchronized(this) {
            bound = true
            boundView = view
            onBindView(view)
        }
    }

    /**
     * 绑定实现
     */
    @CallSuper
    open fun onBindView(itemView: View) {
    }

    /**
     * 清楚 ViewHolderModel Bind 关联
     */
    fun unbind() {
        if (!bound) {
            return
        }
        synchronized(this) {
            bound = false
            // boundView is cleared after onUnbind so subclasses can still read the view or its
            // binding while cleaning up.
            onUnbind()
            boundView = null
        }
    }

    /**
     * 子case 对Unbind监听的具体实现
     * - 在 onUnbind() 方法体中清除 ViewBinding对象
     */
    @CallSuper
    open fun onUnbind() {
    }

    /**
     * model中发送事件
     */
    fun dispatchEvent(event: EventConstants) {
        // The flow is weakly held, so once its owner is collected events are logged as errors
        // instead of sent.
        eventFlowRef.get()?.let {
            it.sendEvent(event)
        } ?: run {
            BayesLog.error(
                "bayes_log",
                "发送事件时，eventFlowRef.get() == null，请检查${this::class.java.simpleName}的构造函数是否绑定EventFlow"
            )
        }
    }

    /**
     * 获取VHModel唯一性标识扩展类
     */
    private val vhUnique by lazy {
        VHUnique(javaClass)
    }

    data class VHUnique(private val clazz: Class<out Any>) {
        fun getClazzValue() = clazz

        /**
         * The type is derived from the hash of the fully qualified class name; abs of
         * Int.MIN_VALUE stays negative.
         */
        fun getType() = abs(hashCode())

        override fun equals(other: Any?): Boolean {
            return if (other is VHUnique) {
                other.clazz == clazz
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            // Must agree with equals: both depend only on the class, so every instance of one
            // model class maps to one view type.
            return clazz.name.hashCode()
        }

        override fun toString(): String {
            return "VHUnique(clazz=$clazz)"
        }
    }

    /**
     * 获取 ViewHolder 类型
     */
    fun getType(): Int {
        return vhUnique.getType()
    }

    /**
     *  hack: 添加 GridLayoutManager 支持
     * @param gridLayoutManager 获取 GridLayoutManager，可以在Model模式下设置GridLayoutManager 的属性
     * @return Int 设置 spanSize
     */
    open fun getSpanSize(gridLayoutManager: GridLayoutManager): Int {
        return 1
    }
}
