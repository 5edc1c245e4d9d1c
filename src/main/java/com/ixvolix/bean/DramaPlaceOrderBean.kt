package com.ixvolix.bean

/**
 * Result of unlocking (buying) an episode or chapter; isUnlock tells whether it is now open.
 */
data class DramaPlaceOrderBean(
    var isUnlock: Boolean = false
)
