/*
 * A stateless singleton of independent helpers: input checks for email, mobile-number and
 * video-file strings; display formatting for masked numbers, counts, years and weekday names;
 * Android helpers that read a manifest channel value, open a browser, decode Base64 images and
 * build a clickable agreement line. parseRichText turns a small set of HTML-like tags into a
 * SpannableStringBuilder, handling one tag kind per loop and calling itself on nested or leading
 * text. It relies on the private extract helpers and rgbToHex to read colours and sizes from tag
 * text. countDownCoroutines drives a one-second countdown on the main thread and returns its Job.
 * The object holds no mutable state, so the helpers can be called in any order.
 */
package com.ixvolix.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Base64
import androidx.core.content.ContextCompat
import com.ixvolix.R
import java.lang.reflect.Field
import java.time.LocalDate
import java.util.HashMap
import java.util.Locale
import java.util.Random
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

object StringUtils {
    /**
     * 判断是否是电子邮箱
     */
    fun isEmail(input: CharSequence?): Boolean {
        // Null and empty input return false before matching. Pattern.matches compiles REGEX_EMAIL
        // on each call and requires the whole sequence to match.
        return if (input.isNullOrEmpty()) false else Pattern.matches(REGEX_EMAIL, input)
    }

    const val REGEX_EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$"

    fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job {
        // Emits total, total-1 … 0, so there are total+1 ticks, and there is a one-second delay
        // after each tick, including the last one. For total = 3, ticks 3, 2, 1, 0 arrive about a
        // second apart, and onFinish runs about four seconds after onStart. A negative total gives
        // an empty range, so onStart is followed at once by onFinish.
        return flow {
            for (i in total downTo 0) {
                emit(i)
                delay(1000)
            }
        }
            .flowOn(Dispatchers.Main)
            .onStart {
                onStart?.invoke()
            }
            .onCompletion {
                onFinish?.invoke()
            }
            .onEach {
                // launchIn starts collection in a new CoroutineScope on the main dispatcher, so
                // all callbacks run on the main thread and no lifecycle is attached. The returned
                // Job is the only way to stop the countdown. Cancelling it still runs
                // onCompletion, so onFinish is called then too.
                onTick(it)
            }.launchIn(CoroutineScope(Dispatchers.Main))
    }

    /**
     * 手机号码中间4位数变成*
     *
     * @param cellPhone
     * @return
     */
    fun changPhoneNumber(cellPhone: String): String {
        val sb = StringBuffer()
        // Strings of 11 or more characters keep the first three characters and the four from index
        // 7, with "****" in between, and anything past index 10 is dropped. Shorter input is
        // returned unchanged.
        return if (cellPhone.length > 10) {
            var str = sb.append(cellPhone.substring(0, 3))
                .append(cellPhone.substring(3, 7).replace(cellPhone.substring(3, 7), "****"))
                .append(cellPhone.substring(7, 11)).toString()
            str
        } else {
            cellPhone
        }
    }

    /**
     * 验证中国内地手机号码
     */
    fun isValidChinesePhoneNumber(phoneNumber: String?): Boolean {
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            return false
        }
        // Requires exactly 11 digits: a leading 1, a second digit from 3 to 9, then nine more
        // digits.
        val pattern = Regex("^1[3-9]\\d{9}\$")
        return pattern.matches(phoneNumber)
    }

    /**
     * 获取渠道名
     * @param context
     * @return
     */
    fun getChannel(context: Context): String {
        // "1" is returned when the package cannot be found or the meta-data entry has no string
        // value.
        var channelNumber = "1"
        try {
            val applicationInfo =
                context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // Only a string value under this meta-data key replaces the default. Any other
            // exception propagates, because only NameNotFoundException is caught.
            applicationInfo.metaData.getString("UMENG_CHANNEL")?.let { channelNumber = it }
        } catch (e: PackageManager.NameNotFoundException) {
            // 获取失败时使用默认渠道
        }
        return channelNumber
    }


    /**
     * 调用浏览器
     * @param context
     * @param url
     */
    fun toLiuLanQi(context: Context, url: String) {
        val parse: Uri = try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                Uri.parse(url)
            } else {
                Uri.parse("https://$url")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Uri.parse("https://$url")
        }
        // Starts an ACTION_VIEW intent on the given context, so the system picks the app that
        // handles the URI.
        context.startActivity(Intent(Intent.ACTION_VIEW, parse))
    }

    fun base642Bitmap(base64: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // Invalid Base64 throws and is caught, which leaves the result null. BitmapFactory
            // also returns null when the decoded bytes are not an image format it can read.
            val bitmapArray = Base64.decode(base64, Base64.DEFAULT)
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.size)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return bitmap
    }



    /**
     * 判断是否是视频文件
     */
    fun isVideoFile(filePath: String): Boolean {
        // Takes the text after the last dot, lower-cased, so "clip.MP4" gives "mp4" and is
        // accepted. A path with no dot gives "" and returns false.
        val extension = filePath.substringAfterLast(".", "").lowercase(Locale.ROOT)
        return extension == "mp4" || extension == "avi" || extension == "mkv" || extension == "flv" || extension == "wmv"
    }


    /**
     * 数字转化
     */
    fun formatNumber(number: Int): String {
        return if (number < 10000) {
            number.toString()
        } else {
            // Counts of 10000 and above are shown in units of 万 with one decimal, using the
            // default locale: 12345 becomes "1.2万" and 150000 becomes "15.0万". Negative numbers
            // always take the plain branch.
            val formattedNumber = number.toFloat() / 10000
            String.format("%.1f万", formattedNumber)
        }
    }


    fun calculateYearsFromNow(dateString: String): Int {
        return try {
            // LocalDate.parse accepts only ISO yyyy-MM-dd. Anything else throws, and the catch
            // then prints a message and returns 0.
            val inputDate = LocalDate.parse(dateString)
            val currentDate = LocalDate.now()

            // Starts from the absolute difference in calendar years. The two adjustments below
            // subtract one when the later date has not yet reached the earlier date's month and
            // day. For example, with the input five years back at month 6 and today at month 3,
            // the result is 4. The same rule applies to future dates, so the result is whole years
            // in either direction.
            var years = Math.abs(currentDate.year - inputDate.year)

            // 如果当前日期不早于输入日期，并且日期还未到输入的月份和日期，年数减一
            if (!currentDate.isBefore(inputDate) &&
                (currentDate.monthValue < inputDate.monthValue ||
                (currentDate.monthValue == inputDate.monthValue && currentDate.dayOfMonth < inputDate.dayOfMonth))
            ) {
                years--
            }


            // 如果输入日期在当前日期之后，并且当前的月份和日期已超过输入的月份和日期，年数减一
            if (currentDate.isBefore(inputDate) &&
                (currentDate.monthValue > inputDate.monthValue ||
                (currentDate.monthValue == inputDate.monthValue && currentDate.dayOfMonth > inputDate.dayOfMonth))
            ) {
                years--
            }

            years
        } catch (e: Exception) {
            println("日期格式错误，请输入 yyyy-MM-dd 格式的日期")
            0
        }
    }


    fun getRandomStr(): String {
        // nextInt(899999) yields 0..899998, so the suffix is always six digits (100000..999998),
        // appended to the current epoch milliseconds.
        val i = Random().nextInt(899999) + 100000
        return System.currentTimeMillis().toString() + "" + i
    }

    @Throws(Exception::class)
    fun objectToMap01(obj: Any?): HashMap<String, String>? {
        if (obj == null) {
            return null
        }
        val map: HashMap<String, String> = HashMap<String, String>()
        // Only fields declared on the object's own runtime class are read, not inherited ones.
        // setAccessible lets private fields be read.
        val declaredFields: Array<Field> = obj.javaClass.getDeclaredFields()
        for (field in declaredFields) {
            field.setAccessible(true)
            val name = field.getName()
            val o = field[obj]
            // Every field value must be a String. A null or non-String value makes this cast
            // throw, and the exception leaves the method as its @Throws declares.
            map[name] = o as String
        }
        return map
    }


    /**
     * Consumes the input left to right within each tag loop and appends to a single builder. Each
     * span is set on the range between the builder length before and after appending the tag's
     * inner text. Example: "a<b>x</b>c" appends "a", then "x" with bold over index 1..2, then the
     * leftover "c". Unmatched or misordered tags stop their loop, and that text passes on to the
     * later loops and, finally, to the raw append at the end.
     */
    fun parseRichText(richText:String): SpannableStringBuilder {
        var result = SpannableStringBuilder()
        if (richText.isEmpty()) return result

        var currentText = richText

        // Tags are handled one kind at a time in this order, so every <p> block is consumed before
        // any <span>. <p> contents and the text before a span, font, strong or em tag are parsed
        // recursively; text inside the other tags is appended as raw text, with no further parsing.
        while (currentText.contains("<p>") && currentText.contains("</p>")) {
            val start = currentText.indexOf("<p>")
            val end = currentText.indexOf("</p>")

            // indexOf finds the first "</p>" even inside a nested <p>, so the inner text runs only
            // to that first closing tag. A closing tag placed before the opening tag ends the
            // loop.
            if (start >= 0 && end >= 0 && start < end) {
                // 处理p标签前的文本
                if (start > 0) {
                    result.append(currentText.substring(0, start))
                }

                // 处理p标签内的文本
                val pText = currentText.substring(start + 3, end)
                result.append(parseRichText(pText))

                // 添加换行
                result.append("\n")

                // Skips the four characters of "</p>" so the next pass starts after this block.
                currentText = currentText.substring(end + 4)
            } else {
                break
            }
        }

        // 处理带style属性的span标签
        while (currentText.contains("<span") && currentText.contains("</span>")) {
            val spanStart = currentText.indexOf("<span")
            val spanEnd = currentText.indexOf("</span>")

            if (spanStart >= 0 && spanEnd >= 0 && spanStart < spanEnd) {
                // tagEnd is the first ">" after "<span". It must come before "</span>", otherwise
                // the opening tag is treated as malformed and the loop stops.
                val tagEnd = currentText.indexOf(">", spanStart)
                if (tagEnd >= 0 && tagEnd < spanEnd) {
                    // 处理span标签前的文本
                    if (spanStart > 0) {
                        result.append(parseRichText(currentText.substring(0, spanStart)))
                    }

                    // 提取span标签属性和内容
                    val spanTag = currentText.substring(spanStart, tagEnd)
                    val color = extractColorFromStyle(spanTag)
                    val spanText = currentText.substring(tagEnd + 1, spanEnd)

                    val spanStartPos = result.length
                    result.append(spanText)
                    val spanEndPos = result.length

                    // 应用颜色
                    if (!color.isNullOrEmpty()) {
                        try {
                            val colorValue = Color.parseColor(color)
                            result.setSpan(
                                ForegroundColorSpan(colorValue),
                                spanStartPos,
                                spanEndPos,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        } catch (e: Exception) {
                            // 颜色解析失败，忽略
                        }
                    }

                    // Seven is the length of "</span>". The same skip-past-the-closing-tag step
                    // follows each loop below, using that tag's length.
                    currentText = currentText.substring(spanEnd + 7)
                } else {
                    break
                }
            } else {
                break
            }
        }

        // 处理font标签
        while (currentText.contains("<font") && currentText.contains("</font>")) {
            val fontStart = currentText.indexOf("<font")
            val fontEnd = currentText.indexOf("</font>")

            if (fontStart >= 0 && fontEnd >= 0 && fontStart < fontEnd) {
                val tagEnd = currentText.indexOf(">", fontStart)
                if (tagEnd >= 0 && tagEnd < fontEnd) {
                    // 处理font标签前的文本
                    if (fontStart > 0) {
                        result.append(parseRichText(currentText.substring(0, fontStart)))
                    }

                    // 提取font标签属性和内容
                    val fontTag = currentText.substring(fontStart, tagEnd)
                    // A missing or non-numeric size gives 0 and no size span. Otherwise the scale
                    // is size/12, so size="18" renders at 1.5 times the text size.
                    val size = extractFontSize(fontTag)
                    val color = extractFontColor(fontTag)
                    val fontText = currentText.substring(tagEnd + 1, fontEnd)

                    val fontStartPos = result.length
                    result.append(fontText)
                    val fontEndPos = result.length

                    // 应用字体大小
                    if (size > 0) {
                        result.setSpan(
                            RelativeSizeSpan(size.toFloat() / 12), // 12是基准大小
                            fontStartPos,
                            fontEndPos,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // 应用颜色
                    if (!color.isNullOrEmpty()) {
                        try {
                            val colorValue = Color.parseColor(color)
                            result.setSpan(
                                ForegroundColorSpan(colorValue),
                                fontStartPos,
                                fontEndPos,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        } catch (e: Exception) {
                            // 颜色解析失败，忽略
                        }
                    }

                    // Colours that Color.parseColor rejects are ignored, so the text still keeps
                    // its size span.
                    currentText = currentText.substring(fontEnd + 7)
                } else {
                    break
                }
            } else {
                break
            }
        }

        // 处理strong标签
        while (currentText.contains("<strong") && currentText.contains("</strong>")) {
            val strongStart = currentText.indexOf("<strong")
            val strongEnd = currentText.indexOf("</strong>")

            if (strongStart >= 0 && strongEnd >= 0 && strongStart < strongEnd) {
                val tagEnd = currentText.indexOf(">", strongStart)
                if (tagEnd >= 0 && tagEnd < strongEnd) {
                    // 处理strong标签前的文本
                    if (strongStart > 0) {
                        result.append(parseRichText(currentText.substring(0, strongStart)))
                    }

                    // 提取strong标签属性和内容
                    val strongTag = currentText.substring(strongStart, tagEnd)
                    val color = extractColorFromStyle(strongTag)
                    val strongText = currentText.substring(tagEnd + 1, strongEnd)

                    val strongStartPos = result.length
                    result.append(strongText)
                    val strongEndPos = result.length

                    // The bold span always applies. A colour span is added only when the strong
                    // tag has a style colour.
                    result.setSpan(
                        StyleSpan(Typeface.BOLD),
                        strongStartPos,
                        strongEndPos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // 应用颜色
                    if (!color.isNullOrEmpty()) {
                        try {
                            val colorValue = Color.parseColor(color)
                            result.setSpan(
                                ForegroundColorSpan(colorValue),
                                strongStartPos,
                                strongEndPos,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        } catch (e: Exception) {
                            // 颜色解析失败，忽略
                        }
                    }

                    currentText = currentText.substring(strongEnd + 9)
                } else {
                    break
                }
            } else {
                break
            }
        }

        // 处理em标签（斜体）
        while (currentText.contains("<em") && currentText.contains("</em>")) {
            val emStart = currentText.indexOf("<em")
            val emEnd = currentText.indexOf("</em>")

            if (emStart >= 0 && emEnd >= 0 && emStart < emEnd) {
                val tagEnd = currentText.indexOf(">", emStart)
                if (tagEnd >= 0 && tagEnd < emEnd) {
                    // 处理em标签前的文本
                    if (emStart > 0) {
                        result.append(parseRichText(currentText.substring(0, emStart)))
                    }

                    // 提取em标签属性和内容
                    val emTag = currentText.substring(emStart, tagEnd)
                    val color = extractColorFromStyle(emTag)
                    val emText = currentText.substring(tagEnd + 1, emEnd)

                    val emStartPos = result.length
                    result.append(emText)
                    val emEndPos = result.length

                    result.setSpan(
                        StyleSpan(Typeface.ITALIC),
                        emStartPos,
                        emEndPos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // 应用颜色
                    if (!color.isNullOrEmpty()) {
                        try {
                            val colorValue = Color.parseColor(color)
                            result.setSpan(
                                ForegroundColorSpan(colorValue),
                                emStartPos,
                                emEndPos,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        } catch (e: Exception) {
                            // 颜色解析失败，忽略
                        }
                    }

                    currentText = currentText.substring(emEnd + 5)
                } else {
                    break
                }
            } else {
                break
            }
        }

        // 处理b标签
        while (currentText.contains("<b>") && currentText.contains("</b>")) {
            val bStart = currentText.indexOf("<b>")
            val bEnd = currentText.indexOf("</b>")

            if (bStart >= 0 && bEnd >= 0 && bStart < bEnd) {
                // 处理b标签前的文本
                if (bStart > 0) {
                    result.append(currentText.substring(0, bStart))
                }

                // 处理b标签内的文本（设置为粗体）
                val boldText = currentText.substring(bStart + 3, bEnd)
                val boldStartPos = result.length
                result.append(boldText)
                val boldEndPos = result.length

                // Tags matched with an exact "<b>" do not accept attributes, so "<b class=...>" is
                // not treated as bold here and stays in the text.
                result.setSpan(
                    StyleSpan(Typeface.BOLD),
                    boldStartPos,
                    boldEndPos,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                currentText = currentText.substring(bEnd + 4)
            } else {
                break
            }
        }

        // 处理i标签（斜体）
        while (currentText.contains("<i>") && currentText.contains("</i>")) {
            val iStart = currentText.indexOf("<i>")
            val iEnd = currentText.indexOf("</i>")

            if (iStart >= 0 && iEnd >= 0 && iStart < iEnd) {
                // 处理i标签前的文本
                if (iStart > 0) {
                    result.append(currentText.substring(0, iStart))
                }

                // 处理i标签内的文本（设置为斜体）
                val italicText = currentText.substring(iStart + 3, iEnd)
                val italicStartPos = result.length
                result.append(italicText)
                val italicEndPos = result.length

                result.setSpan(
                    StyleSpan(Typeface.ITALIC),
                    italicStartPos,
                    italicEndPos,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                currentText = currentText.substring(iEnd + 4)
            } else {
                break
            }
        }

        // 处理u标签（下划线）
        while (currentText.contains("<u>") && currentText.contains("</u>")) {
            val uStart = currentText.indexOf("<u>")
            val uEnd = currentText.indexOf("</u>")

            if (uStart >= 0 && uEnd >= 0 && uStart < uEnd) {
                // 处理u标签前的文本
                if (uStart > 0) {
                    result.append(currentText.substring(0, uStart))
                }

                // 处理u标签内的文本（设置为下划线）
                val underlineText = currentText.substring(uStart + 3, uEnd)
                val underlineStartPos = result.length
                result.append(underlineText)
                val underlineEndPos = result.length

                result.setSpan(
                    UnderlineSpan(),
                    underlineStartPos,
                    underlineEndPos,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                currentText = currentText.substring(uEnd + 4)
            } else {
                break
            }
        }



        // Whatever no loop consumed, including unmatched tags, is appended as literal text.
        if (currentText.isNotEmpty()) {
            result.append(currentText)
        }

        return result
    }
    /**
     * Reads the first style="…" attribute, then the first "color:" value up to the next semicolon,
     * trimmed. For style="color: rgb(255, 0, 0); font-size:14px" this yields "rgb(255, 0, 0)",
     * which is converted to "#FF0000". The result is null when there is no style attribute or no
     * colour in it.
     */
    private fun extractColorFromStyle(tag: String): String? {
        // 提取style属性中的color值
        val styleRegex = Regex("style=\"([^\"]+)\"")
        val styleMatch = styleRegex.find(tag)

        return styleMatch?.groups?.get(1)?.value?.let { style ->
            // 提取color值
            val colorRegex = Regex("color:[\\s]*([^;]+)")
            val colorMatch = colorRegex.find(style)

            val colorValue = colorMatch?.groups?.get(1)?.value?.trim()

            // 如果颜色是rgb格式，转换为十六进制
            if (colorValue != null && colorValue.startsWith("rgb")) {
                rgbToHex(colorValue)
            } else {
                colorValue
            }
        }
    }

    /**
     * Only the "rgb(r, g, b)" form matches, so "rgba(…)" returns null and no colour span is set.
     * Each channel is formatted as two or more uppercase hex digits.
     */
    private fun rgbToHex(rgb: String): String? {
        // 提取RGB数值
        val rgbRegex = Regex("rgb\\((\\d+),[\\s]*(\\d+),[\\s]*(\\d+)\\)")
        val rgbMatch = rgbRegex.find(rgb)

        return rgbMatch?.let {
            val r = it.groups[1]?.value?.toIntOrNull() ?: 0
            val g = it.groups[2]?.value?.toIntOrNull() ?: 0
            val b = it.groups[3]?.value?.toIntOrNull() ?: 0

            // 转换为十六进制
            String.format("#%02X%02X%02X", r, g, b)
        }
    }

    /**
     * Accepts only a double-quoted run of digits, so size='5' or size="5px" yields 0.
     */
    private fun extractFontSize(fontTag: String): Int {
        // 提取size属性值
        val sizeRegex = Regex("size=\"(\\d+)\"")
        val sizeMatch = sizeRegex.find(fontTag)
        return sizeMatch?.groups?.get(1)?.value?.toIntOrNull() ?: 0
    }

    /**
     * Returns the raw double-quoted color attribute. Whether it is usable is decided later by
     * Color.parseColor.
     */
    private fun extractFontColor(fontTag: String): String? {
        // 提取color属性值
        val colorRegex = Regex("color=\"([^\"]+)\"")
        val colorMatch = colorRegex.find(fontTag)
        return colorMatch?.groups?.get(1)?.value
    }

    fun hasQueryParams(url: String?): Boolean {
        // Uri.parse does not accept null, so a null url returns false before parsing.
        val uri = Uri.parse(url ?: return false)
        // Uri.query is the decoded part after "?", so "x?a=1" gives true, while "x?" and a URL
        // with no "?" give false.
        return uri.query?.isNotEmpty() == true
    }

    /**
     * 获取星期几的中文名称
     */
    fun getDayOfWeekString(dayOfWeek: Int): String {
        // Numbering starts at 1 for Sunday, the same order as java.util.Calendar's DAY_OF_WEEK
        // constants. Values outside 1..7 return an empty string.
        return when (dayOfWeek) {
            1 -> { "周日"
            }
            2 -> { "周一"
            }
            3->{ "周二"

            }
            4 ->{
                "周三"
            }
            5->{ "周四"

            }
            6 ->{
                "周五"
            }
            7->{ "周六"

            }
            else ->{""}
        }
    }

    fun agreementText(context: Context): SpannableStringBuilder {
        // The three-argument SpannableStringBuilder.append(text, what, flags) exists only from API
        // 21. Older versions get the same text without spans.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val stringBuilder = SpannableStringBuilder()
            stringBuilder.append("已阅读并同意")

            // The span from TextClickUtils.goCustomSpan covers only the bracketed title. It
            // receives the title, a page URL built on CacheUtil.h5 and the colour resource as an
            // int.
            stringBuilder.append(
                "《用户协议》", TextClickUtils.goCustomSpan(
                    context, "用户协议",
                    CacheUtil.h5 + "/#/pages/protocol/user",
                    ContextCompat.getColor(context, R.color.color_EE6B70)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            stringBuilder.append("、")


            stringBuilder.append(
                "《隐私政策》", TextClickUtils.goCustomSpan(
                    context, "隐私政策",
                    CacheUtil.h5 + "/#/pages/protocol/privacy",
                    ContextCompat.getColor(context, R.color.color_EE6B70)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return stringBuilder
        } else {
            val stringBuilder = SpannableStringBuilder()
            stringBuilder.append("已阅读并同意《用户协议》、《隐私政策》")
            return stringBuilder
        }
    }
}
