/*
 * Pairs an optional tool type with an image resource id, default -1.
 */
package com.solraren.imgmeta.ui.tools

import com.solraren.sdk.basic.model.BYBaseModel
import com.solraren.imgmeta.config.MeToolsType

class MeToolItemModel(var type: MeToolsType? = null, var imgSrc: Int = -1) : BYBaseModel()
