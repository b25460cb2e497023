/*
 * Holds the view and the activity only through weak references, so getView and getActivity return
 * null once either is detached or collected. attachLifecycle registers the presenter as an
 * observer of the activity. When the activity is destroyed, the presenter unregisters itself and
 * then calls onDestroy for subclasses.
 */
package mvp

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.solraren.component.activity.base.BasicActivity
import java.lang.ref.WeakReference

/**
 * MVP 中 Presenter 的基类：持有 View 与所在 Activity，Activity 销毁时回调 onDestroy
 */
abstract class BasePresenter<V : BaseView> : DefaultLifecycleObserver {

    private var viewRef: WeakReference<V>? = null
    private var activityRef: WeakReference<BasicActivity>? = null

    @Suppress("UNCHECKED_CAST")
    fun attachView(view: BaseView) {
        // The cast is unchecked, so a view of the wrong type is stored without error.
        viewRef = WeakReference(view as V)
    }

    fun detachView() {
        viewRef?.clear()
        viewRef = null
    }

    fun attachLifecycle(activity: BasicActivity) {
        activityRef = WeakReference(activity)
        activity.lifecycle.addObserver(this)
    }

    fun getView(): V? = viewRef?.get()

    fun getActivity(): BasicActivity? = activityRef?.get()

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        onDestroy()
    }

    open fun onDestroy() {}
}
