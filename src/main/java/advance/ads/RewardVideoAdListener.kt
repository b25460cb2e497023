/*
 * Reports rewarded video progress to an AdLoadCallback: onLoaded when the ad loads, onAdShow when
 * the reward is granted, and onFinished on either a load failure or a close. Granting the reward
 * also shows a toast, and the remaining events are only logged.
 */
package advance.ads

import com.advance.AdvanceRewardVideoItem
import com.advance.AdvanceRewardVideoListener
import com.advance.RewardServerCallBackInf
import com.advance.model.AdvanceError
import com.solraren.component.BayesLog
import com.solraren.component.utils.ToastUtil

class RewardVideoAdListener constructor(
    val loadCallBack: AdLoadCallback,
) : AdvanceRewardVideoListener {

    private fun log(msg: String) {
        BayesLog.debug("app_log_advance", msg)
    }

    override fun onSdkSelected(id: String) {
    }

    override fun onAdReward() {
        // The reward event drives the callback's onAdShow, not the SDK's onAdShow below, so the
        // callback hears it only when the user earns the reward.
        loadCallBack.onAdShow()
        ToastUtil.show("解锁成功")
        log("激励发放")
    }

    override fun onVideoCached() {
        log("广告缓存成功")
    }

    override fun onAdFailed(advanceError: AdvanceError) {
        log("广告加载失败 code=${advanceError.code} msg=${advanceError.msg}")
        loadCallBack.onFinished()
    }

    override fun onAdClose() {
        // onFinished comes from close, and also from a load failure.
        loadCallBack.onFinished()
        log("广告关闭")
    }

    override fun onVideoSkip() {
    }

    override fun onAdLoaded(item: AdvanceRewardVideoItem?) {
        log("广告加载成功")
        loadCallBack.onLoaded()
    }

    override fun onAdClicked() {
        log("广告点击")
    }

    override fun onRewardServerInf(inf: RewardServerCallBackInf) {
        log("onRewardServerInf$inf")
    }

    override fun onVideoComplete() {
        log("视频播放完毕")
    }

    override fun onAdShow() {
        log("广告展示")
    }
}
