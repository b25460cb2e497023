/*
 * Compares only the default locale's language code, so zh-TW and zh-CN both count as China.
 */
package com.solraren.frame.util

import java.util.Locale

/**
 * 当前系统语言
 */
object LanguageUtil {
    fun isChina(): Boolean = Locale.getDefault().language == Locale.CHINESE.language

    fun isEnglish(): Boolean = Locale.getDefault().language == Locale.ENGLISH.language
}
