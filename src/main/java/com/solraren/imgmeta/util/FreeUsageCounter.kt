package com.solraren.imgmeta.util

import com.solraren.component.BayesLog
import com.solraren.component.utils.DateUtils
import com.solraren.component.utils.SpHelper
import com.solraren.imgmeta.config.ToolsType

/**
 * 工具免费使用次数计数器：负责工具每日免费使用次数的增长、重置、读取，以及看视频获得次数的统计。
 *
 * Key 约定（均以当前日期为前缀）：
 * - 工具专属模式 key：`${date}_${toolType}_${mode}`（FORMAT、ROTATE 不带 mode）
 * - 封面免费次数 key：`${date}_${toolType}_COVER`
 * - 看视频获得次数 key：`${date}_free_count_watch_video`
 */
object FreeUsageCounter {

    // ================= 工具方法 =================

    /**
     * 根据工具类型和模式构建 SP 存储 key。
     */
    fun buildCountKey(type: String?, currentMode: String?): String {
        // An empty type gives an empty key, which later reads and writes still use as a real key.
        if (type.isNullOrEmpty()) return ""
        val builder = StringBuffer()
        // FORMAT and ROTATE share one key per day whatever the mode, for example
        // "<date>_TYPE_FORMAT".
        val mode = if (type == ToolsType.TYPE_FORMAT.name || type == ToolsType.TYPE_ROTATE.name) {
            type
        } else {
            "${type}_$currentMode"
        }
        builder.append(DateUtils.getCurrentDate()).append("_").apply {
            append(mode)
        }
        return builder.toString()
    }

    /**
     * 根据 key 从 SP 中读取免费使用次数。
     */
    fun getCount(key: String): Long {
        val count = SpHelper.getLong(key, 0)
        BayesLog.debug("fu_f u_1", "key:$key    ----count:$count---------")
        return count
    }

    // ================= 免费次数读取 =================

    /**
     * 根据工具类型和模式读取今日免费使用次数。
     *
     * @param type        工具类型（FORMAT、ROTATE 不区分模式）
     * @param currentMode 当前模式（仅 type 非 FORMAT/ROTATE 时有效）
     */
    fun getCountByMode(type: String?, currentMode: String): Long {
        val key = buildCountKey(type, currentMode)
        return getCount(key)
    }

    /**
     * 根据工具类型和模式读取今日免费使用次数，并输出 key 与次数日志。
     *
     * @param type      工具类型
     * @param modeKey   模式 key
     */
    fun getCountForKey(type: String?, modeKey: String?, ): Long {
        val key = buildCountKey(type, modeKey)
        BayesLog.debug("fu_fu_1", "key=$key-----   ${SpHelper.getLong(key, 0L)}---------")
        val times = SpHelper.getLong(key, 0L)
        return times
    }


    /**
     * 封面是否免费全部次数用完
     */
    fun isCoverExhausted(type: String?): Boolean {
        val key = StringBuffer().apply {
            append(DateUtils.getCurrentDate())
            append("_")
            append(type)
            append("_")
            append("COVER")
        }
        // The default -1 means no record, so only an explicit stored 0 counts as exhausted.
        val count = SpHelper.getLong(key.toString(), -1)
        BayesLog.debug("fu_f u_1", "key:$key    ----count:$count---------  count:$count")
        return count == 0L
    }

    // ================= 免费次数写入 =================

    /**
     * 重置指定免费次数为 0。
     *
     * @param type        工具类型
     * @param currentMode 当前模式
     */
    fun resetCount(type: String?, currentMode: String?) {
        val key = buildCountKey(type, currentMode)
        BayesLog.debug("fu_fu_1", "key:$key    ----")
        // This writes an Int, while getCount and incrementCount read and write Long under the same
        // key.
        SpHelper.putInt(key, 0)
    }

    /**
     * 将指定工具 key 的免费使用次数加 1。
     *
     * @param type      工具类型
     * @param modeKey   模式 key
     */
    fun incrementCount(type: String?, modeKey: String?) {
        val key = buildCountKey(type, modeKey)
        BayesLog.debug("fu_fu_1", "key:$key    ----")
        val count = getCount(key)
        // Read then write without locking, so two increments running at the same time can lose
        // one.
        SpHelper.putLong(key, count + 1)
    }

    // ================= 看视频相关 =================

    /**
     * 读取今日用户通过看视频获得的免费次数。
     */
    fun getWatchVideoCount(): Int {
        val key = getWatchVideoKey()
        return SpHelper.getInt(key, 0)
    }

    /**
     * 看视频获得的免费次数加 1。
     *
     * - 加 1 后超过 9999 时改为 3。
     */
    fun incrementWatchVideoCount() {
        val currentCount = getWatchVideoCount()
        // Past 9999 the count wraps to 3 rather than growing further; for example 9999 becomes 3.
        val newCount = if (currentCount + 1 > 9999) 3 else (currentCount + 1)

        SpHelper.putInt(getWatchVideoKey(), newCount)
    }

    /**
     * 生成今日看视频次数的 SP key。
     */
    fun getWatchVideoKey(): String = StringBuffer().apply {
        append(DateUtils.getCurrentDate())
        append("_")
        append("free_count_watch_video")
    }.toString()
}
