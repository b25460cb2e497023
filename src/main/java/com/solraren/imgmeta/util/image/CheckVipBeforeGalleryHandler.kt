/*
 * Handles the user lookup made before opening the gallery: a null user counts as non-VIP, that
 * state goes to syncPickerVipState, and the picker is then marked as VIP-checked.
 */
package com.solraren.imgmeta.util.image

import com.solraren.component.BayesLog
import com.solraren.imagetool.picker.PickerConfig
import com.solraren.imgmeta.net.UserModel

object CheckVipBeforeGalleryHandler : (UserModel?) -> Unit {
    override fun invoke(response: UserModel?) {
        val isVip = response?.isVipUser ?: false
        BayesLog.debug("bayes_log","选图验证vip：$isVip")
        syncPickerVipState(isVip)
        PickerConfig.setVipChecked(true)
    }
}
