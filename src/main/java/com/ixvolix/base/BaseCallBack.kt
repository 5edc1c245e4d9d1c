/*
 * A success flag with optional messages and an error code, each null by default.
 */
package com.ixvolix.base

data class BaseCallBack(
    val success : Boolean,
    val successMsg : String ? = null,
    val errorMsg : String ? = null,
    val errCode : String ? = null
)
