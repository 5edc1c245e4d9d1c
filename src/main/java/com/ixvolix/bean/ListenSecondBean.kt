package com.ixvolix.bean

/**
 * A tab of the listen page's second row (history, collect, bought); isChoose marks the selected
 * tab.
 */
data class ListenSecondBean(
    var name: String = "",
    var isChoose: Boolean = false
)
