package com.ixvolix.param

/**
 * Paging parameters of the drama list requests. Turned into a query map by reflection over its
 * fields, so every field must be a non-null String and the class must hold no other field.
 */
data class DramaParam(
    var pageSize: String = "10",
    var pageNum: String = "1"
)
