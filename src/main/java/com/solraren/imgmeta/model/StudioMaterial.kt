package com.solraren.imgmeta.model

import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imgmeta.config.ToolsType
import java.io.Serializable

/**
 * 进入编辑页的素材：所选图片和工具（intent extra "material"）
 */
class StudioMaterial(
    var currentPhotos: ArrayList<PhotoItem> = ArrayList(),
    var toolName: String? = "",
    var toolType: ToolsType? = null
) : Serializable
