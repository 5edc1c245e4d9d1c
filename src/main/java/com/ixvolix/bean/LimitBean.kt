package com.ixvolix.bean

/**
 * A local choice row used by several pickers and tab strips: sleep timer (value = minutes as
 * text, "-1" custom; id = the "closes at" label), play speed or line (valueF), pay line
 * (id = channel id), VIP tabs (textList = the tab's benefit texts). choose marks the selected
 * row.
 */
data class LimitBean(
    var name: String = "",
    var value: String? = null,
    var valueF: Float = 0f,
    var id: String? = null,
    var choose: Boolean? = false,
    var textList: ArrayList<String>? = null
)
