/*
 * Common methods of every MVP screen, which presenters reach through BasePresenter.getView.
 */
package mvp

import android.os.Bundle

/**
 * MVP 中 View 层的公共方法
 */
interface BaseView {
    /** 处理页面参数 */
    fun handleArguments(param: Bundle?)

    fun initListener()

    fun initView()

    fun showContent(content: String?)

    fun hideLoading()

    /** 来源页面，用于统计 */
    val sourcePage: String?

    fun showToast(msg: String?, type: String?)
}
