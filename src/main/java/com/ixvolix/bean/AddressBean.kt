package com.ixvolix.bean

/**
 * A delivery address of the user. isDefault is "1" for the default address.
 */
data class AddressBean(
    var addrId: String? = null,
    var province: String? = null,
    var city: String? = null,
    var area: String? = null,
    var detailAddr: String? = null,
    var fullName: String? = null,
    var phonenumber: String? = null,
    var isDefault: String? = null
)
