/*
 * Date helpers that format the current time or epoch values with fixed patterns, label
 * slash-separated dates relative to today, compare dates by day distance, and check elapsed time
 * since a stored background timestamp. Each formatter creates its own SimpleDateFormat per call,
 * using the default locale and time zone.
 */
package com.solraren.component.utils

import android.content.Context
import android.os.Build
import com.solraren.component.BayesLog
import com.solraren.component.R
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Calendar
import kotlin.math.absoluteValue

object DateUtils {

    const val COMPACT_DATE_PATTERN = "yyyyMMdd"
    const val DATE_PATTERN = "yyyy-MM-dd"
    const val SLASH_DATE_PATTERN = "yyyy/MM/dd"
    const val DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"

    fun formatRelativeDay(context: Context, timeStr: String): String? {
        return try {
            val today = context.getString(R.string.time_format_tday)
            val yesterday = context.getString(R.string.time_format_yday)
            val ydaybefor = context.getString(R.string.time_format_dDay)
            // Input is split on the slash into year, month and day. Year and month are compared as
            // text against the current calendar, so a zero-padded month such as 03 never matches
            // 3.
            val createTimeDateArr = timeStr.split("/")
            // 获取当前时间
            val currentCalendar = Calendar.getInstance()
            val nowYeay = currentCalendar.get(Calendar.YEAR).toString()
            val nowMonth: String = (currentCalendar.get(Calendar.MONTH) + 1).toString()
            val nowDay: Int = currentCalendar.get(Calendar.DAY_OF_MONTH)

            // A wrong part count returns empty, while a non-numeric day throws and the catch
            // returns timeStr unchanged.
            if (createTimeDateArr.size != 3) return ""
            var result = timeStr

            if (createTimeDateArr[0] == nowYeay &&
                createTimeDateArr[1] == nowMonth
            ) {
                // Only days in the current month are labeled; e.g. with today the 15th, day 14
                // gives the yesterday label and day 13 the day-before one. Day 12, future days and
                // earlier months keep timeStr.
                if (createTimeDateArr[2].toInt() == nowDay) {
                    result = today
                } else if (nowDay - createTimeDateArr[2].toInt() == 1) {
                    result = yesterday
                } else if (nowDay - createTimeDateArr[2].toInt() == 2) {
                    result = ydaybefor
                }
            }
            result
        } catch (e: Exception) {
            e.printStackTrace()
            timeStr
        }
    }

    // 获取当前日期字符串 yyyy-MM-dd
    fun getCurrentDate(): String {
        val dateFormat = SimpleDateFormat(DATE_PATTERN)
        return dateFormat.format(System.currentTimeMillis()) ?: ""
    }

    // 获取当前日期字符串 yyyyMMdd， 单位天
    fun getCurrentCompactDate(): String {
        val dateFormat = SimpleDateFormat(COMPACT_DATE_PATTERN)
        return dateFormat.format(System.currentTimeMillis()) ?: ""
    }

    // 获取当前日期时间字符串 yyyy-MM-dd HH:mm:ss
    fun getCurrentDateTime(): String? {
        return formatDateTime(System.currentTimeMillis())
    }

    fun formatDateTime(timeMillis: Long): String? {
        val sdf = SimpleDateFormat(DATE_TIME_PATTERN)
        return sdf.format(timeMillis)
    }

    /**
     * 格式化日期
     */
    fun formatDate(timeMillis: Long): String? {
        val sdf = SimpleDateFormat(DATE_PATTERN)
        return sdf.format(timeMillis)
    }

    /**
     * 是否为今天
     */
    fun isToday(timeMillis: Long): Boolean {
        // Compares yyyy-MM-dd strings, so both sides use the default time zone's calendar day.
        return formatDate(timeMillis) == getCurrentDate()
    }

    // 通过 yyyy-MM-dd 格式，判断时间差是否不超过 10 天
    fun isWithinTenDays(dateStr: String): Boolean {

        val currentDateStr = getCurrentDate()

        var diffInDays: Long = 0
        // API 26 and up count calendar days with java.time; older versions divide the millisecond
        // gap by one day's milliseconds and truncate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            diffInDays = ChronoUnit.DAYS.between(
                LocalDate.parse(dateStr),
                LocalDate.parse(currentDateStr)
            )
        } else {
            val sdf = SimpleDateFormat(DATE_PATTERN)

            diffInDays = ((sdf.parse(currentDateStr)?.time ?: 0L) - (sdf.parse(dateStr)?.time ?: 0L)) / (1000 * 60 * 60 * 24)
        }
        BayesLog.debug("bayes_log", "相差天数：$diffInDays")

        // The absolute value lets future dates pass too; e.g. 10 days apart gives true and 11
        // gives false.
        return diffInDays.absoluteValue <= 10
    }

    fun formatSlashDate(it: Long): String {
        val dateFormat = SimpleDateFormat(SLASH_DATE_PATTERN)
        // The value is in seconds and is scaled to milliseconds before formatting.
        return dateFormat.format(it * 1000) ?: ""
    }

    fun isSessionExpired(): Boolean {

        // The stored value is compared with the current time in seconds, so it must be in seconds
        // too.
        val last = SpHelper.getLong("start_time_from_foreground_to_background", -1)
        // 获取当前时间，秒
        val current = System.currentTimeMillis() / 1000
        val value = current - last
        BayesLog.error("fu_fu_f2", "currentTime:$current   lastTime:$last  value=$value")

        // A missing (-1) or non-positive stored time counts as not expired; e.g. stored 100 and
        // now 105 gives 5, which is expired.
        if (last <= 0) {
            return false
        }
        // 判断时间差大于等于 5s时
        return value >= 5
    }
}
