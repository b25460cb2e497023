package com.solraren.imgmeta.ui.me

/** 常见问题的一项：标题、内容，expand 为是否展开 */
data class QuestionBean(
    val title: String,
    val content: String,
    var expand: Boolean = false
)
