/*
 * Singleton of stateless helpers: string-based decimal arithmetic on BigDecimal, dp/sp to pixel
 * conversion, price-string parsing and trimming, base-1000 file-size text, a bitmap zoom factor
 * chosen by byte count, and a decimal-input filter for an EditText. The methods share no state and
 * do not call each other, so each can be used alone. Most arithmetic helpers treat an empty string
 * as zero and, when parsing fails, print the stack trace and return "0" instead of throwing.
 */
package com.solraren.frame.util

import android.content.Context
import android.graphics.Bitmap
import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import com.solraren.component.BayesLog
import java.math.BigDecimal
import java.text.DecimalFormat

object BitmapScaleUtils {
/**
 * @desciption 将给定的两个字符串数字相加
 */
fun addDecimal(v1: String, v2: String): String {
    // Stays "0" when either input is not a valid number, for example "abc" or " ", because the
    // exception is caught; only an empty string is turned into zero.
    var count: String = "0"
    try {
        val bg1 = BigDecimal(if (v1.isNullOrEmpty()) "0" else v1)
        val bg2 = BigDecimal(if (v2.isNullOrEmpty()) "0" else v2)
        // stripTrailingZeros plus toPlainString gives the shortest plain form: "1.50"+"2.50" gives
        // 4.00, printed as "4", and "60"+"40" gives "100" rather than "1E+2".
        count = bg1.add(bg2).stripTrailingZeros().toPlainString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return count
}


/**
 * @desciption 将给定的数组字符串数字相加
 */
fun sumDecimals(vararg v1: String): String {
    var count: String = "0"
    try {
        // One invalid entry makes the whole sum "0", and no arguments also yields "0".
        var total = BigDecimal("0")
        for (value in v1) {
            val v = if (value.isNullOrEmpty()) "0" else value
            total = total.add(BigDecimal(v))
        }
        // toString keeps the scale, unlike addDecimal: "1.50" and "2.50" give "4.00".
        count = total.toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return count
}


/**
 * @desciption 采用四舍五入的规则   0.4+0.5—>0.9-->0; 0.4+0.6->1.0-->1 将浮点值四舍五入为整数
 * @param value 需要四舍五入的float数值
 */
fun roundHalfUp(value: Float): Int {
    // toInt truncates toward zero: 2.5 becomes 3.0 and then 3, 2.4 becomes 2.9 and then 2, and
    // -1.2 becomes -0.7 and then 0.
    return (value + 0.5f).toInt()
}


/**
 * @desciption 比较两个字符串数字大小
 */
fun compareDecimal(v1: String, v2: String): Int {
    // A parse failure returns 0, so invalid input reads as equal. compareTo ignores scale, so
    // "2.0" against "2" also gives 0.
    var result: Int = 0
    try {
        val bg1 = BigDecimal(if (v1.isNullOrEmpty()) "0" else v1)
        val bg2 = BigDecimal(if (v2.isNullOrEmpty()) "0" else v2)
        return bg1.compareTo(bg2)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}


/**
 * @desciption 将给定的两个字符串数字相除
 */
fun divideDecimal(v1: String, v2: String, scale: Int): String {
    val count: String
    // A negative scale is checked outside the try, so it throws to the caller, while parse errors
    // and division by zero return "0".
    if (scale < 0) {
        throw IllegalArgumentException(
                "The scale must be a positive integer or zero")
    }
    try {
        // No empty-to-zero substitution here, so an empty string throws and gives "0". Example:
        // "2", "3" with scale 2 gives "0.67".
        val bg1 = BigDecimal(v1)
        val bg2 = BigDecimal(v2)
        count = bg1.divide(bg2, scale, BigDecimal.ROUND_HALF_UP).toString()
    } catch (e: Exception) {
        e.printStackTrace()
        return "0"
    }

    return count
}


/**
 * dp转px
 */
fun dpToPx(context: Context, dp: Float): Int {
    val density = context.resources.displayMetrics.density
    // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5, plus
    // 0.5 is 28.0, giving 28.
    val px = dp * density + 0.5f
    return px.toInt()
}


/**
 * 从后台下载的商品价格字符串中获取数值部分
 * @param strPrice 后台返回的类似于"￥5.40"的字符串
 */
fun extractPriceNumber(strPrice: String): String {
    return try {
        var strValue = ""
        // With a space, the second token is taken: "￥ 5.40" gives "5.40". If only one non-empty
        // token is left, as with "5.40 ", strValue stays "". Without a space, the first character
        // is dropped: "￥5.40" gives "5.40".
        if (strPrice.contains(" ")) {
            val strArray = strPrice.split( " ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (strArray.size >= 2) {
                strValue = strArray[1]
            }
        } else {
            strValue = strPrice.substring(1)
        }
        val valStr = strValue
        //去除空格
        var start = 0
        var end = valStr.length - 1
        var skip = false
        // Trims by moving start past leading characters at or below ' ', then, after the first
        // visible character, moving end back past trailing ones. An all-blank value yields "".
        while (start <= end) {
            val c = if (skip) valStr[end] else valStr[start]
            if (c <= ' ') {
                if (!skip)
                    start++
                else
                    end--
            } else {
                if (!skip) {
                    skip = true
                } else
                    break
            }

        }
        valStr.subSequence(start, end + 1).toString()
    } catch (ex: Exception) {
        // An empty price makes substring(1) throw, so the error is logged and "9999999" is
        // returned.
        BayesLog.error("bayes_log_pay", ex.message)
        "9999999"
    }
}


/**
 * 去除价格格式里的0
 */
fun trimPriceZeros(price: String): String {
    // "12.00" gives "12". "12.50" loses its trailing zero and gives "12.5". "12.0" becomes "12."
    // and then the dot is removed, giving "12". A value without a dot such as "100" keeps its
    // zeros.
    return if (price.endsWith(".00")) {
        price.substring(0, price.indexOf("."))
    } else if (!price.contains(".")) {
        price
    } else {
        val reg1 = "0*$".toRegex()           //匹配末尾0
        var value = price.replaceFirst(reg1, "")
        val reg2 = "\\.$".toRegex()           //匹配末尾.
        value.replace(reg2, "")

    }
}


/**
 * 按1000进制格式化文件大小
 */
fun formatFileSize(size: Long): String {
    val fileSize = StringBuffer()

    // The pattern always prints two decimals: 1500 gives "1.50KB" and 2,500,000 gives "2.50MB".
    // Sizes under 1000 print as whole bytes, and zero or negative sizes print "0B".
    val format = DecimalFormat("###.00")
    if (size >= 1000 * 1000 * 1000) {
        val i = size / (1000.0 * 1000.0 * 1000.0)
        fileSize.append(format.format(i))
        fileSize.append("GB")
    } else if (size >= 1000 * 1000) {
        val i = size / (1000.0 * 1000.0)
        fileSize.append(format.format(i))
        fileSize.append("MB")
    } else if (size >= 1000) {
        val i = size / 1000.0
        fileSize.append(format.format(i))
        fileSize.append("KB")
    } else if (size < 1000) {
        if (size <= 0) {
            fileSize.append("0B")
        } else {
            fileSize.append(size.toInt())
            fileSize.append("B")
        }
    }

    return fileSize.toString()
}

/**
 * 位图越大缩放系数越小
 */
fun getZoomRatio(bitmap: Bitmap, zoomBase: Float = 1f): Float {
    // byteCount is the pixel memory in bytes, for example 4000×3000 ARGB_8888 is 48,000,000. That
    // is above 10,000,000 but not above 50,000,000, so the factor is 0.8, multiplied by zoomBase.
    val bitmapSize = bitmap.byteCount
    val ret = when {
        bitmapSize > (200 * 1000000) -> {
            0.2f
        }
        bitmapSize > (50 * 1000000) -> {
            0.5f
        }
        bitmapSize > (10 * 1000000) -> {
            0.8f
        }
        else -> {
            1f
        }
    }
    val finalZoom = zoomBase * ret
    BayesLog.debug("bayes_log", "getZoomInf result = $finalZoom")
    return finalZoom
}


/**
 * 设置小数点输入过滤
 */
fun setDecimalInputFilter(editText: EditText) {
    // Sets a numeric keyboard that allows a decimal point and replaces any filters already on the
    // field with this single one.
    editText.inputType = InputType.TYPE_CLASS_NUMBER.or(InputType.TYPE_NUMBER_FLAG_DECIMAL)

    val dFilters = arrayOfNulls<InputFilter>(1)
    // Returning null accepts the edit, and returning "" rejects it. A "." typed into an empty
    // field, or over the whole selected text, is replaced by "0.".
    dFilters[0] = InputFilter { source, start, end, dest, dstart, dend ->
        if (source == "." && ((dest.toString().isEmpty()) || (dstart == 0 && dend == dest.length))) {
            "0."
        } else {
            // Builds the text as it would look after the edit, so a paste or a replaced selection
            // is checked the same way as a single keystroke.
            val dInsert = dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend)
            // Rejects a second dot, and more than two digits after the dot. With "3.14", typing
            // "1" at the end gives "3.141", which has three decimals and is refused.
            if (dInsert.indexOf(".") != dInsert.lastIndexOf(".")) {
                ""
            } else if (dInsert.contains(".") && ((dInsert.length - 1) - dInsert.indexOf("."))> 2) {
                ""
            } else {
                null
            }

        }

    }

    editText.filters = dFilters
}
/**
 * 四则运算
 */

/**
 * @desciption 将给定的两个字符串数字相减
 */

fun subtractDecimal(v1: String, v2: String): String {
    var count: String = "0"
    try {
        val bg1 = BigDecimal(if (v1.isNullOrEmpty()) "0" else v1)
        val bg2 = BigDecimal(if (v2.isNullOrEmpty()) "0" else v2)
        // Same as addDecimal: "5.00" minus "2.5" gives "2.5".
        count = bg1.subtract(bg2).stripTrailingZeros().toPlainString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return count
}

/**
 * @desciption 减法，可带小数操作
 */
fun subtractDecimalScaled(v1: String, v2: String, scale: Int): String {
    var count: String = "0"
    try {
        val bg1 = BigDecimal(if (v1.isNullOrEmpty()) "0" else v1)
        val bg2 = BigDecimal(if (v2.isNullOrEmpty()) "0" else v2)
        // Rounds half up to scale: "5" minus "1.234" at scale 2 is 3.766, giving "3.77".
        count = bg1.subtract(bg2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return count
}

/**
 * @desciption 将给定的数组字符串数字相减
 */
fun subtractAll(vararg ss: String): String {
    var count: String = "0"
    try {
        // The first value is the minuend and every later value is subtracted. With no arguments,
        // ss[0] throws and "0" is returned. Example: "10", "3", "2.5" gives "4.5".
        var total = BigDecimal(if (ss[0].isNullOrEmpty()) "0" else ss[0])
        for (i in 1 until ss.size) {
            total = total.subtract(BigDecimal(if (ss[i].isNullOrEmpty()) "0" else ss[i]))
        }
        count = total.toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return count
}


/**
 * @desciption 将两个字符串数字相乘
 */
fun multiplyDecimal(v1: String, v2: String): String {
    var count: String = "0"
    try {
        val bg1 = BigDecimal(if (v1.isNullOrEmpty()) "0" else v1)
        val bg2 = BigDecimal(if (v2.isNullOrEmpty()) "0" else v2)
        // The result scale is the sum of the input scales: "1.5" times "2.0" gives "3.00".
        count = bg1.multiply(bg2).toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return count
}

/**
 * @desciption 乘法，可带小数操作
 */
fun multiplyDecimalScaled(v1: String, v2: String, scale: Int): String {
    var count: String = "0"
    try {
        val bg1 = BigDecimal(if (v1.isNullOrEmpty()) "0" else v1)
        val bg2 = BigDecimal(if (v2.isNullOrEmpty()) "0" else v2)
        // Example: "1.25" times "3" at scale 1 is 3.75, which rounds to "3.8".
        count = bg1.multiply(bg2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return count
}


/**
 * 将sp值转换为px值，保证文字大小不变
 * @param spValue 文字Size
 * @return 输出 px
 */
fun spToPx(context: Context, spValue:Float) :Float {
    val fontScale = context.resources.displayMetrics.scaledDensity
    // The 0.5 is added but the value is not truncated: 14sp at scaledDensity 3 gives 42.5.
    return ( spValue * fontScale + 0.5f)
}
}
