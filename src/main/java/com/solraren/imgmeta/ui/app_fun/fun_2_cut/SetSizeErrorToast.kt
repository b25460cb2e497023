/*
 * Toasts the set_size_error string resource, resolved through the activity.
 */
package com.solraren.imgmeta.ui.app_fun.fun_2_cut

import com.solraren.imgmeta.R
import com.solraren.component.utils.ToastUtil

internal suspend inline fun CutStudioActivity.showSetSizeError() =
    ToastUtil.show(getString(R.string.set_size_error))
