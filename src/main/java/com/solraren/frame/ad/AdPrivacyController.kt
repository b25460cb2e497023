package com.solraren.frame.ad

import com.advance.itf.AdvancePrivacyController

/**
 * 广告SDK的隐私控制：不覆写任何项，沿用SDK默认
 */
class AdPrivacyController : AdvancePrivacyController()
