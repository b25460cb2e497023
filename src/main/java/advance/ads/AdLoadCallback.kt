/*
 * Callback contract for an ad load: loaded, shown, then finished.
 */
package advance.ads

/**
 * 广告加载过程回调：加载成功、展示、结束（失败或关闭）
 */
interface AdLoadCallback {
    fun onLoaded()

    fun onAdShow()

    fun onFinished()
}
