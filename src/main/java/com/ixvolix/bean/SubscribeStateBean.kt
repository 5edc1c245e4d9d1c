/*
 * Holds one read-only integer state; equality compares that state alone.
 */
package com.ixvolix.bean

data class SubscribeStateBean(
    val state: Int
        )
