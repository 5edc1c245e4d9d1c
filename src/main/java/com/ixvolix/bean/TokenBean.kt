/*
 * Mutable token data; every field has a default, and only token is nullable.
 */
package com.ixvolix.bean

data class TokenBean(
    var token: String? = "",
    var expiresIn: Int=0,
    var isNewUser: Boolean=false
)
