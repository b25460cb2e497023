/*
 * When invoked, starts a server goods fetch through a new BuyVipConfig for the activity.
 */
package com.solraren.imgmeta

import com.solraren.imgmeta.ui.vip.BuyVipConfig

internal class GoodsInfoCacheVipCallback (private val activity: MainActivity) : (Boolean) -> Unit {

    override  fun invoke(isSupport: Boolean) {
        // A true flag gives 2 and a false flag gives 0.
        val typeGone = if (isSupport) 2 else 0
        BuyVipConfig().fetchGoodsFromServer(activity, isSupport, typeGone, null, null)
    }

}
