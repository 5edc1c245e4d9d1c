/*
 * Holds the WX app id and secret as compile-time string constants.
 */
package com.ixvolix.utils

/** Third-party app keys. */
object Contants {
    const val WX_APP_ID = "wx0000000000000000"
    const val WX_APP_SECRET = "00000000000000000000000000000000"
}
