package com.ixvolix.bean

/**
 * The unlocked episode a play entry was built from on the old play screen.
 */
data class DramaDetail(
    var order: DramaPlaceOrderBean? = null
)
