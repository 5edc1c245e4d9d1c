package com.ixvolix.bean

/**
 * A tag under a drama or comic: type 1 is a label (id = label id), type 2 a ranking (id = rank
 * id). Built locally from the item's label and rank lists.
 */
data class ItemLabelBean(
    var id: String = "",
    var name: String = "",
    var type: Int = 1
)
