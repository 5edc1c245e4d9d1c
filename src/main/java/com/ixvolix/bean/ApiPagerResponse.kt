package com.ixvolix.bean

/**
 * One page of a list: the rows (a list type such as ArrayList<X>) and the total count as text.
 */
data class ApiPagerResponse<T>(
    var rows: T,
    var total: String = "0"
) {
    /**
     * True when the page holds no rows (a missing rows list counts as empty).
     */
    fun isEmpty(): Boolean = (rows as? Collection<*>)?.isEmpty() ?: true
}
